/*
 * Picks and wires the card operation for one channel. The constructor registers three matchers in
 * a fixed order. buildResult inspects the channel's buffer to choose an operation, then links that
 * operation, a new CryptoSession and the channel to one another. A null or empty buffer, or one
 * that no matcher maps to a known type, falls back to the generic CardCommands with a fresh
 * CardFileLayout's first list as entries.
 */
package com.telvotec.card.operation;

import com.telvotec.card.channel.CardChannel;
import java.util.ArrayList;

public final class ParserDispatcher {
    private CardChannel input;
    private CardFileLayout tracker;
    private ArrayList matchers;
    private ArrayList inputs = new ArrayList();
    /**
     * Last matcher tested; after a successful pick it is the one whose firstList becomes the
     * session entries.
     */
    private CardMatcher selected = null;

    public ParserDispatcher(CardChannel input) {
        this.input = input;
        this.inputs.add(this.input);
        matchers = new ArrayList();
        // Order matters: the first matcher that accepts the buffer with a known type wins.
        matchers.add(new AtrMatcher());
        matchers.add(new KnownCardChecker());
        matchers.add(new ThirdMatcher());
    }

    public final CryptoSession buildResult() {
        CardOperation scOperation = null;
        if (input == null) {
            return null;
        }
        CryptoSession scSession = null;
        if (input.buffer == null || input.buffer.length == 0) {
            scSession = new CryptoSession();
            scOperation = new CardCommands();
            tracker = new CardFileLayout();
            ArrayList al = tracker.firstList;

            scOperation.setTransport(input);
            scSession.resultHolder = scOperation;
            scSession.transport = input;
            scSession.entries = al;
            scOperation.state = scSession;
            return scSession;
        } else {
            for (int i = 0; i < matchers.size(); i++) {
                selected = (CardMatcher) matchers.get(i);
                if (selected.matches(input.buffer)) {
                    scSession = new CryptoSession();
                    // Only types 4, 16 and 17 map to an operation; for example type 16 gives
                    // SmartCardCommands. A match with any other type leaves the loop running on
                    // the next matcher.
                    switch (selected.type) {
                        case 4:
                            scOperation = new EidCardOperation();
                            break;
                        case 16:
                            scOperation = new SmartCardCommands();
                            break;
                        case 17:
                            scOperation = new SmartCardCommands2();
                            break;
                    }
                    if (scOperation != null) break;
                }
            }
            if (scOperation != null) {
                // Links both ways: the session points to the operation and the channel, and the
                // operation's state points back to the session.
                scOperation.setTransport(input);
                scSession.resultHolder = scOperation;
                scSession.transport = input;
                scSession.entries = selected.firstList;
                scOperation.state = scSession;
                return scSession;
            } else {
                // No matcher recognized the buffer: use the generic command set.
                scSession = new CryptoSession();
                scOperation = new CardCommands();
                tracker = new CardFileLayout();
                ArrayList al = tracker.firstList;

                scOperation.setTransport(input);
                scSession.resultHolder = scOperation;
                scSession.transport = input;
                scSession.entries = al;
                scOperation.state = scSession;
                return scSession;
            }

        }

    }

}
