/*
 * Shows a yearly flight summary screen. onCreate sends a trip-statistics query and passes
 * queryHandler in its request context. showTripStat turns an S2cTripStatP3 into styled text rows,
 * hides rows and whole groups that have no data, and feeds the top cities and airlines to a
 * PlateView. The static helpers take the activity as a parameter and read or write its
 * package-private fields: dialog, shareHelper, threadRunning, workerThread and tripStatComparator.
 * Sharing starts from the options menu, which shows a progress indicator and starts a
 * ShareImageCaptureThread; startShare then sends the chosen channel to a gallery-save thread or to
 * ShareTwitterUtil.
 */
package com.norsabex.android.msky.activity.util;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sYearSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatKeyValue;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.view.PlateView;
import com.norsabex.android.msky.view.SummaryTitleView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Listens for clicks on the add-travel button and on both buttons of the auth dialog, so onClick
 * must tell them apart by view id.
 */
public class YearSummaryActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Built lazily by showAuthDialog on first use and reused after that; null until then.
     */
    Dialog       dialog;
    /**
     * Holds the helper from the most recent non-gallery share, so onActivityResult can forward
     * results to it; null if no such share has happened.
     */
    ShareTwitterUtil shareHelper;
    /**
     * Tells startShare whether workerThread must be interrupted before a new gallery-save thread
     * replaces it.
     */
    boolean      threadRunning;

    /**
     * Orders the city and airline arrays in showTripStat before the first three entries are taken.
     */
    Comparator<S2cTripStatKeyValue> tripStatComparator = new TripStatValueComparator( this );

    /**
     * Handler passed in the request context of the onCreate query and also given to SysProgress
     * when a share starts.
     */
    Handler      queryHandler  = new YearSummaryHandler( this );

    private Handler updateHandler = new YearSummaryRefreshHandler( this );

    /**
     * Most recent gallery-save thread started by startShare; it is replaced, not reused, on the
     * next channel-4 share.
     */
    Thread       workerThread;

    /**
     * Channel 4 runs on a SaveImageToGalleryThread; any other channel goes through ShareTwitterUtil. A
     * running share thread is interrupted and replaced, so at most one is tracked. threadRunning
     * is set only by markThreadRunning.
     */
    static void startShare( final YearSummaryActivity activity, int channel ) {
        if ( channel == 4 ) {
            if ( activity.threadRunning ) {
                activity.workerThread.interrupt();
                activity.workerThread = null;
                activity.threadRunning = false;
            }
            activity.workerThread = new SaveImageToGalleryThread( activity );
            activity.workerThread.start();
        } else {
            // channels 2 and 3 are passed on to the share helper as 3 and 4
            if ( channel == 3 ) {
                channel = 4;
            } else if ( channel == 2 ) {
                channel = 3;
            }
            // A new helper is created for every non-gallery share and stored in the field, so the
            // latest one receives activity results.
            activity.shareHelper = new ShareTwitterUtil( activity,
                    "还在学小星星吗？我都和土豪做朋友了，看看我的2013土豪去哪儿，绝对是私人定制，使用云程万里http://share.example/y2013，你也可以拥有自己的2013土豪去哪儿，敢不敢秀出来和我比一比，看看谁更土豪？" );
            activity.shareHelper.shareTo( channel );
        }
    }

    /**
     * Fills every summary view from the statistics. A null stat leaves all views as laid out. Each
     * row is a SpannableString: fixed wording gets the small size, and the data values get the
     * large size plus their own color. A row with no data is set to View.GONE (value 8). A group
     * is hidden only when none of its rows was shown.
     */
    static void showTripStat( final YearSummaryActivity activity, final S2cTripStatP3 stat ) {
        // getDimension returns pixels as a float; the cast truncates them to whole pixels for
        // AbsoluteSizeSpan.
        int largeSize = ( int ) activity.getResources().getDimension( R.dimen.summary_text_big );
        int smallSize = ( int ) activity.getResources().getDimension( R.dimen.summary_text_small );
        // Set to 1 by any of the four travel rows; if it is still 0 after them, the travel group
        // is hidden.
        int travelShown = 0;
        if ( stat != null ) {
            String percentile = stat.getPercentile();
            if ( !TextUtils.isEmpty( percentile ) ) {
                ( ( SummaryTitleView ) activity.findViewById( R.id.yearsummary_title ) ).setPercent( percentile );
            }
            int triptotalmileage = stat.getTriptotalmileage();
            TextView mileageView = ( TextView ) activity.findViewById( R.id.yearsummary_mileage );
            // Zero mileage hides the row, so only a nonzero value is ever shown.
            if ( triptotalmileage != 0 ) {
                travelShown = 1;
                String s = new StringBuilder( String.valueOf( triptotalmileage ) ).append( "公里" ).toString();
                int length = s.length();
                String text = new StringBuilder( String.valueOf( s ) ).append( "在云端生活" ).toString();
                SpannableString string = new SpannableString( text );
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For 1200 km, s has 6 characters, so
                // the large size and accent color cover indices 0 to 6 and the suffix gets the
                // small style.
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 0, length, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length, text.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -304057 ), 0, length, 33 );
                string.setSpan( new ForegroundColorSpan( -10526629 ), length, text.length(), 33 );
                mileageView.setText( string );
            } else {
                mileageView.setVisibility( 8 );
            }
            TextView airportView = ( TextView ) activity.findViewById( R.id.yearsummary_airport_count );
            String airportcount = stat.getAirportcount();
            if ( !TextUtils.isEmpty( airportcount ) ) {
                travelShown = 1;
                // The prefix has 3 characters, so the count spans 3 to length+3. For "12" that is
                // 3 to 5, and the suffix runs from 5 to the end.
                int length = airportcount.length();
                String s = "穿行于" + airportcount + "个机场间";
                SpannableString string = new SpannableString( s );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 3, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 3, length + 3, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 3, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -10526629 ), 0, 3, 33 );
                string.setSpan( new ForegroundColorSpan( -12153708 ), 3, length + 3, 33 );
                string.setSpan( new ForegroundColorSpan( -10526629 ), length + 3, s.length(), 33 );
                airportView.setText( string );
            } else {
                airportView.setVisibility( 8 );
            }
            TextView flightTimeView = ( TextView ) activity.findViewById( R.id.yearsummary_flight_time );
            int triptotaltime = stat.getTriptotaltime();
            if ( triptotaltime != 0 ) {
                // Minutes are rounded half up to hours: 150 minutes gives 2 with remainder 30, so
                // 3 hours; 149 minutes gives 2 hours.
                int hours = triptotaltime / 60;
                int roundedHours = triptotaltime % 60 >= 30 ? hours + 1 : hours;
                String s = "飞行时长最终定格在"
                        + new StringBuilder( String.valueOf( roundedHours ) ).append( "小时" ).toString();
                SpannableString string = new SpannableString( s );
                // The prefix is 9 characters, so everything from index 9 (the hours and their
                // unit) is large.
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 9, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 9, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -10526629 ), 0, 9, 33 );
                string.setSpan( new ForegroundColorSpan( -2006752 ), 9, s.length(), 33 );
                flightTimeView.setText( string );
                travelShown = 1;
            } else {
                flightTimeView.setVisibility( 8 );
            }
            TextView flightCountView = ( TextView ) activity.findViewById( R.id.yearsummary_flight_count );
            int tripamount = stat.getTripamount();
            String airplanetypes = stat.getAirplanetypes();
            // The row is hidden only when there are no trips and the aircraft-type text is empty
            // or exactly "0".
            if ( tripamount == 0 && ( TextUtils.isEmpty( airplanetypes ) || airplanetypes.equals( "0" ) ) ) {
                flightCountView.setVisibility( 8 );
            } else {
                StringBuilder builder = new StringBuilder();
                int countEnd = 0;
                int flightEnd = 0;
                // countEnd marks the end of the count plus its unit and flightEnd the end of the
                // following word; both stay 0 when tripamount is 0.
                if ( tripamount != 0 ) {
                    builder.append( tripamount ).append( "次" );
                    countEnd = builder.length();
                    builder.append( "飞行" );
                    flightEnd = builder.length();
                }
                int typesEnd;
                int length;
                // A types value of "0种" is left out here, although the hide check above only tests
                // for "0".
                if ( !TextUtils.isEmpty( airplanetypes ) && !airplanetypes.equals( "0种" ) ) {
                    // When a trip part exists, a comma is added and flightEnd moves past it. The
                    // comma therefore falls inside the small span countEnd..flightEnd, and the
                    // types text starts right after it.
                    if ( flightEnd != 0 ) {
                        flightEnd++;
                        builder.append( "," );
                    }
                    // Example: "5次飞行" gives countEnd 2 and flightEnd 4; the comma makes flightEnd
                    // 5; types "3种" gives typesEnd 7 and length 9 after "机型".
                    typesEnd = flightEnd + airplanetypes.length();
                    builder.append( airplanetypes ).append( "机型" );
                    length = builder.length();
                } else {
                    typesEnd = 0;
                    length = 0;
                }
                SpannableString string = new SpannableString( builder.toString() );
                // flightEnd is nonzero only when the trip part was written, so these spans are
                // skipped for a types-only row.
                if ( flightEnd != 0 ) {
                    string.setSpan( new AbsoluteSizeSpan( largeSize ), 0, countEnd, 33 );
                    string.setSpan( new AbsoluteSizeSpan( smallSize ), countEnd, flightEnd, 33 );
                    string.setSpan( new ForegroundColorSpan( -9926844 ), 0, countEnd, 33 );
                    string.setSpan( new ForegroundColorSpan( -10658208 ), countEnd, flightEnd, 33 );
                }
                // typesEnd is 0 when the types part was skipped. Otherwise it is at least the
                // length of airplanetypes, so it is nonzero.
                if ( typesEnd != 0 ) {
                    string.setSpan( new AbsoluteSizeSpan( largeSize ), flightEnd, typesEnd, 33 );
                    string.setSpan( new AbsoluteSizeSpan( smallSize ), typesEnd, length, 33 );
                    string.setSpan( new ForegroundColorSpan( -8635 ), flightEnd, typesEnd, 33 );
                    string.setSpan( new ForegroundColorSpan( -10658208 ), typesEnd, length, 33 );
                }
                flightCountView.setText( string );
                travelShown = 1;
            }
            if ( travelShown == 0 ) {
                activity.findViewById( R.id.yearsummary_travel_group ).setVisibility( 8 );
            }
            // Same scheme as travelShown, for the northest, southest, earliest and latest rows.
            int placeShown = 0;
            TextView northView = ( TextView ) activity.findViewById( R.id.yearsummary_northest );
            String northest = stat.getNorthest();
            if ( !TextUtils.isEmpty( northest ) ) {
                placeShown = 1;
                // Both place rows use a 6-character prefix, so the name spans 6 to length+6, and
                // the rest is the small trailing phrase.
                int length = northest.length();
                String s = "最北曾领略过" + northest + "的风光";
                SpannableString string = new SpannableString( s );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 6, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 6, length + 6, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 6, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), 0, 6, 33 );
                string.setSpan( new ForegroundColorSpan( -369334 ), 6, length + 6, 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), length + 6, s.length(), 33 );
                northView.setText( string );
            } else {
                northView.setVisibility( 8 );
            }
            TextView southView = ( TextView ) activity.findViewById( R.id.yearsummary_southest );
            String southest = stat.getSouthest();
            if ( !TextUtils.isEmpty( southest ) ) {
                placeShown = 1;
                int length = southest.length();
                String s = "最南曾欣赏过" + southest + "的景色";
                SpannableString string = new SpannableString( s );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 6, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 6, length + 6, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 6, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), 0, 6, 33 );
                string.setSpan( new ForegroundColorSpan( -1 ), 6, length + 6, 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), length + 6, s.length(), 33 );
                southView.setText( string );
            } else {
                southView.setVisibility( 8 );
            }
            TextView earliestView = ( TextView ) activity.findViewById( R.id.yearsummary_earliest );
            String earliesttime = stat.getEarliesttime();
            // Here the value comes first, so the large span is 0 to length and the fixed sentence
            // follows it.
            if ( !TextUtils.isEmpty( earliesttime ) ) {
                placeShown = 1;
                int length = earliesttime.length();
                String s = new StringBuilder( String.valueOf( earliesttime ) )
                        .append( "是我踏上征程最早的时间" ).toString();
                SpannableString string = new SpannableString( s );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 0, length, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -1745118 ), 0, length, 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), length, s.length(), 33 );
                earliestView.setText( string );
            } else {
                earliestView.setVisibility( 8 );
            }
            TextView latestView = ( TextView ) activity.findViewById( R.id.yearsummary_latest );
            String latesttime = stat.getLatesttime();
            if ( !TextUtils.isEmpty( latesttime ) ) {
                placeShown = 1;
                int length = latesttime.length();
                String s = new StringBuilder( String.valueOf( latesttime ) )
                        .append( "是我回到地面最晚的时间" ).toString();
                SpannableString string = new SpannableString( s );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 0, length, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -1 ), 0, length, 33 );
                string.setSpan( new ForegroundColorSpan( -10789794 ), length, s.length(), 33 );
                latestView.setText( string );
            } else {
                latestView.setVisibility( 8 );
            }
            if ( placeShown == 0 ) {
                activity.findViewById( R.id.yearsummary_place_group ).setVisibility( 8 );
            }
            int journeyShown = 0;
            TextView longestView = ( TextView ) activity.findViewById( R.id.yearsummary_longest );
            String longestfltno = stat.getLongestfltno();
            String longestbeg = stat.getLongestbeg();
            String longestend = stat.getLongestend();
            // The longest-trip row needs all three of flight number, origin and destination; if
            // any one is empty the row is hidden.
            if ( !TextUtils.isEmpty( longestfltno ) && !TextUtils.isEmpty( longestbeg ) && !TextUtils.isEmpty( longestend ) ) {
                journeyShown = 1;
                int length = longestfltno.length();
                int begLength = longestbeg.length();
                String s = "还记得,最长的一段旅程" + longestfltno + "从"
                        + longestbeg + "到" + longestend;
                SpannableString string = new SpannableString( s );
                // The prefix is 11 characters. The flight number runs from 11 to length+11, then a
                // one-character connector, the origin of begLength characters, another
                // one-character connector, and the destination to the end. Example: flight length
                // 6 and origin length 2 give the spans 11–17, 17–18, 18–20, 20–21, then 21 to the
                // end.
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 11, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 11, length + 11, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 11, length + 12, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), length + 12, length + 12 + begLength, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 12 + begLength, length + 13 + begLength, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), length + 13 + begLength, s.length(), 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), 0, 11, 33 );
                string.setSpan( new ForegroundColorSpan( -1264848 ), 11, length + 11, 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), length + 11, length + 12, 33 );
                string.setSpan( new ForegroundColorSpan( -11506826 ), length + 12, length + 12 + begLength, 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), length + 12 + begLength, length + 13 + begLength, 33 );
                string.setSpan( new ForegroundColorSpan( -1874396 ), length + 13 + begLength, s.length(), 33 );
                longestView.setText( string );
            } else {
                longestView.setVisibility( 8 );
            }
            TextView delayView = ( TextView ) activity.findViewById( R.id.yearsummary_most_delay );
            String mostdelayfltno = stat.getMostdelayfltno();
            String mostdelaybeg = stat.getMostdelaybeg();
            String mostdelayend = stat.getMostdelayend();
            String mostdelaytime = stat.getMostdelaytime();
            // The delay row needs flight number, origin and destination; the delay time is
            // optional and only chooses which suffix is used.
            if ( !TextUtils.isEmpty( mostdelayfltno ) && !TextUtils.isEmpty( mostdelaybeg )
                    && !TextUtils.isEmpty( mostdelayend ) ) {
                int length = mostdelayfltno.length();
                int begLength = mostdelaybeg.length();
                int endLength = mostdelayend.length();
                // A delay time that is empty or "0" uses the fixed fallback phrase instead of the
                // minute count.
                String s = "忘不了," + mostdelayfltno + "从" + mostdelaybeg + "到" + mostdelayend
                        + ( !TextUtils.isEmpty( mostdelaytime ) && !mostdelaytime.equals( "0" )
                        ? "让我等了" + mostdelaytime + "分钟"
                        : "让我等的花儿都谢了" );
                SpannableString string = new SpannableString( s );
                // Same layout as the longest row, but with a 4-character prefix, so every offset
                // is 7 smaller. The destination span ends at length+6+begLength+endLength, where
                // the suffix begins.
                string.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 4, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), 4, length + 4, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 4, length + 5, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), length + 5, length + 5 + begLength, 33 );
                string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 5 + begLength, length + 6 + begLength, 33 );
                string.setSpan( new AbsoluteSizeSpan( largeSize ), length + 6 + begLength, length + 6 + begLength + endLength, 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), 0, 4, 33 );
                string.setSpan( new ForegroundColorSpan( -413401 ), 4, length + 4, 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), length + 4, length + 5, 33 );
                string.setSpan( new ForegroundColorSpan( -1810652 ), length + 5, length + 5 + begLength, 33 );
                string.setSpan( new ForegroundColorSpan( -6 ), length + 5 + begLength, length + 6 + begLength, 33 );
                string.setSpan( new ForegroundColorSpan( -11244679 ), length + 6 + begLength, length + 6 + begLength + endLength,
                        33 );
                // Same test as the suffix choice above, so the spans match the text. "让我等了" is 4
                // characters, so the minute value and its unit start at offset +10.
                if ( !TextUtils.isEmpty( mostdelaytime ) && !mostdelaytime.equals( "0" ) ) {
                    string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 6 + begLength + endLength,
                            length + 10 + begLength + endLength, 33 );
                    string.setSpan( new ForegroundColorSpan( -6 ), length + 6 + begLength + endLength,
                            length + 10 + begLength + endLength, 33 );
                    string.setSpan( new AbsoluteSizeSpan( largeSize ), length + 10 + begLength + endLength, s.length(), 33 );
                    string.setSpan( new ForegroundColorSpan( -1809381 ), length + 10 + begLength + endLength, s.length(), 33 );
                } else {
                    // The fallback phrase has no value part, so the whole suffix gets the small
                    // style.
                    string.setSpan( new AbsoluteSizeSpan( smallSize ), length + 6 + begLength + endLength, s.length(), 33 );
                    string.setSpan( new ForegroundColorSpan( -6 ), length + 6 + begLength + endLength, s.length(), 33 );
                }
                delayView.setText( string );
                journeyShown = 1;
            } else {
                delayView.setVisibility( 8 );
            }
            if ( journeyShown == 0 ) {
                activity.findViewById( R.id.yearsummary_journey_group ).setVisibility( 8 );
            }
            TextView yearView = ( TextView ) activity.findViewById( R.id.yearsummary_year_text );
            // Fixed text: the first 8 characters (four words plus the year) are large, and the 8
            // characters from index 8 to 16 are small.
            SpannableString yearText = new SpannableString( "我的飞行2013,多也好,少也好" );
            yearText.setSpan( new AbsoluteSizeSpan( largeSize ), 0, 8, 33 );
            yearText.setSpan( new AbsoluteSizeSpan( smallSize ), 8, 16, 33 );
            yearText.setSpan( new ForegroundColorSpan( -1484984 ), 0, 8, 33 );
            yearText.setSpan( new ForegroundColorSpan( -10854815 ), 8, 16, 33 );
            yearView.setText( yearText );
            TextView memoryView = ( TextView ) activity.findViewById( R.id.yearsummary_memory_text );
            SpannableString memoryText = new SpannableString( "都是我的精彩,都是独一无二的满满的回忆" );
            // The 19-character line splits at 9 and 13, so only the four characters from index 9
            // to 13 are enlarged.
            memoryText.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 9, 33 );
            memoryText.setSpan( new AbsoluteSizeSpan( largeSize ), 9, 13, 33 );
            memoryText.setSpan( new AbsoluteSizeSpan( smallSize ), 13, 19, 33 );
            memoryText.setSpan( new ForegroundColorSpan( -10854815 ), 0, 9, 33 );
            memoryText.setSpan( new ForegroundColorSpan( -607427 ), 9, 13, 33 );
            memoryText.setSpan( new ForegroundColorSpan( -10854815 ), 13, 19, 33 );
            memoryView.setText( memoryText );
            TextView futureView = ( TextView ) activity.findViewById( R.id.yearsummary_future_text );
            SpannableString futureText = new SpannableString( "2014,期待？彷徨？我不知道" );
            // The whole 15-character line uses one small style.
            futureText.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 15, 33 );
            futureText.setSpan( new ForegroundColorSpan( -10854815 ), 0, 15, 33 );
            futureView.setText( futureText );
            TextView companionView = ( TextView ) activity.findViewById( R.id.yearsummary_companion_text );
            SpannableString companionText = new SpannableString( "不过,有云程万里的陪伴,至少不会孤独,不会无助" );
            // The 23 characters split at 4 and 8; the four characters from index 4 to 8 are large.
            companionText.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 4, 33 );
            companionText.setSpan( new AbsoluteSizeSpan( largeSize ), 4, 8, 33 );
            companionText.setSpan( new AbsoluteSizeSpan( smallSize ), 8, 23, 33 );
            companionText.setSpan( new ForegroundColorSpan( -10854815 ), 0, 4, 33 );
            companionText.setSpan( new ForegroundColorSpan( -7815073 ), 4, 8, 33 );
            companionText.setSpan( new ForegroundColorSpan( -10854815 ), 8, 23, 33 );
            companionView.setText( companionText );
            // Called before the static name lookups below; its return value is not kept.
            AirportDataStore.getInstance( activity.getApplicationContext() );
            S2cTripStatKeyValue[] cities = stat.getCities();
            TextView citiesView = ( TextView ) activity.findViewById( R.id.yearsummary_cities );
            String[] cityNames;
            if ( cities != null && cities.length > 0 ) {
                // Sorts the array from the stat object in place; only the first three entries
                // after sorting are shown.
                Arrays.sort( cities, activity.tripStatComparator );
                StringBuilder builder = new StringBuilder();
                // at most the first three cities are shown
                if ( cities.length > 3 ) {
                    cityNames = new String[3];
                } else {
                    cityNames = new String[cities.length];
                }
                for ( int i = 0; i < cityNames.length; i++ ) {
                    // Falls back to the raw key when no city name is found for the code.
                    cityNames[i] = AirportDataStore.getCityNameByCode( cities[i].getKey() );
                    if ( TextUtils.isEmpty( cityNames[i] ) ) {
                        cityNames[i] = cities[i].getKey();
                    }
                    builder.append( cityNames[i] ).append( "、" );
                }
                // Replaces the trailing separator with a comma, so two cities A and B give "A、B,"
                // followed by the fixed phrase.
                builder.replace( builder.length() - 1, builder.length(), "," );
                String s = builder.toString();
                int length = s.length();
                String text = new StringBuilder( String.valueOf( s ) )
                        .append( "我最割舍不下的土地" ).toString();
                SpannableString citiesText = new SpannableString( text );
                citiesText.setSpan( new AbsoluteSizeSpan( largeSize ), 0, length, 33 );
                citiesText.setSpan( new AbsoluteSizeSpan( smallSize ), length, text.length(), 33 );
                citiesText.setSpan( new ForegroundColorSpan( -804546 ), 0, length, 33 );
                citiesText.setSpan( new ForegroundColorSpan( -65542 ), length, text.length(), 33 );
                citiesView.setText( citiesText );
            } else {
                citiesView.setVisibility( 8 );
                cityNames = null;
            }
            TextView airlineTitleView = ( TextView ) activity.findViewById( R.id.yearsummary_airline_title );
            TextView airlineView = ( TextView ) activity.findViewById( R.id.yearsummary_airline_text );
            S2cTripStatKeyValue[] aircompanies = stat.getAircompanies();
            // Stays null when there are no airlines; together with cityNames it decides whether
            // the plate group is shown.
            Pair[] pairs = null;
            if ( aircompanies != null && aircompanies.length > 0 ) {
                Arrays.sort( aircompanies, activity.tripStatComparator );
                if ( aircompanies.length > 3 ) {
                    pairs = new Pair[3];
                } else {
                    pairs = new Pair[aircompanies.length];
                }
                for ( int i = 0; i < pairs.length; i++ ) {
                    String s = AirportDataStore.getCorpName( aircompanies[i].getKey() );
                    if ( TextUtils.isEmpty( s ) ) {
                        s = aircompanies[i].getKey();
                    }
                    // Each pair holds a display name (the key when no name is found) and the
                    // entry's value, and is passed to PlateView unchanged.
                    pairs[i] = Pair.create( s, aircompanies[i].getValue() );
                }
                // The title and the text below it are shown only when airline data exists; both
                // are hidden together otherwise.
                SpannableString airlineTitleText = new SpannableString( "想到航空公司" );
                airlineTitleText.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 6, 33 );
                airlineTitleText.setSpan( new ForegroundColorSpan( -65542 ), 0, 6, 33 );
                airlineTitleView.setText( airlineTitleText );
                // The 21-character line is styled as one small span.
                SpannableString airlineText = new SpannableString( "或感谢,或愤怒,或兴奋,或无奈,都已成往事" );
                airlineText.setSpan( new AbsoluteSizeSpan( smallSize ), 0, 21, 33 );
                airlineText.setSpan( new ForegroundColorSpan( -65542 ), 0, 21, 33 );
                airlineView.setText( airlineText );
            } else {
                airlineTitleView.setVisibility( 8 );
                airlineView.setVisibility( 8 );
            }
            // The plate group is hidden only when both lists are missing; if one exists, the other
            // may still reach PlateView as null.
            if ( cityNames == null && pairs == null ) {
                activity.findViewById( R.id.yearsummary_plate_group ).setVisibility( 8 );
            } else {
                PlateView plateView = ( PlateView ) activity.findViewById( R.id.yearsummary_plate );
                plateView.setCities( cityNames );
                plateView.setAircompanies( pairs );
                // postInvalidate asks for a redraw after the new data is set.
                plateView.postInvalidate();
            }
        }
    }

    /**
     * Builds the non-cancelable dialog only once. The message is written only at that time, so
     * later calls show the dialog with its first message. Both buttons route to this activity's
     * onClick.
     */
    static void showAuthDialog( final YearSummaryActivity activity, final String message ) {
        if ( activity.dialog == null ) {
            activity.dialog = new Dialog( activity, R.style.Theme_dialog );
            activity.dialog.setContentView( R.layout.dialog_layout_new );
            activity.dialog.setCancelable( false );
            ( ( TextView ) activity.dialog.findViewById( R.id.yearsummary_auth_message ) ).setText( message );
            activity.dialog.findViewById( R.id.yearsummary_not_upload ).setOnClickListener( activity );
            activity.dialog.findViewById( R.id.yearsummary_ok ).setOnClickListener( activity );
        }
        activity.dialog.show();
    }

    /**
     * The only place in the shown code that sets threadRunning, so startShare can stop the tracked
     * thread before starting another.
     */
    static void markThreadRunning( final YearSummaryActivity activity ) {
        activity.threadRunning = true;
    }

    @Override
    public void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if ( shareHelper != null ) shareHelper.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onClick( final View v ) {
        if ( v.getId() == R.id.yearsummary_add_travel ) {
            final Intent intent = new Intent( this, YearTravelsActivity.class );
            startActivity( intent );
            return;
        }

        // Built for every dialog click, but started only for the not-upload button.
        final Intent intent = new Intent( this, AccountSettingsActivity.class );

        if ( v.getId() == R.id.yearsummary_not_upload ) {
            if ( dialog != null && dialog.isShowing() ) dialog.dismiss();

            // authStatus 0 is passed to the account settings screen before it starts.
            intent.putExtra( "authStatus", 0 );
            startActivity( intent );
        } else if ( v.getId() == R.id.yearsummary_ok ) {
            if ( dialog != null && dialog.isShowing() )
                dialog.dismiss();
        } else {
            // Unknown views return here so finish() below runs only for the two dialog buttons.
            return;
        }

        finish();
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.phone_user_yearsummary );
        setSubtitle( "我的2013" );

        ( ( Button ) findViewById( R.id.yearsummary_add_travel ) ).setOnClickListener( this );

        final C2sYearSummary reqp = new C2sYearSummary();
        // Parameters: operation "query", code "300501", an empty C2sYearSummary request and the
        // value 3. The context carries the value 5, the failure text, the response class name and
        // the handler.
        startRequest(
                new RequestParams( "query", "300501", reqp, 3 ),
                new RequestContext( 5, "获取2013飞行总结数据失败", "cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3", queryHandler ) );
    }

    @Override
    public boolean onCreateOptionsMenu( final Menu menu ) {
        super.onCreateOptionsMenu( menu );
        // moreMenu is cleared first, so rebuilding the menu does not leave duplicate items.
        moreMenu.clear();
        moreMenu.add( 0, 1, 0, "分\u2000\u2000\u2000\u2000享" ).setIcon( R.drawable.menu_share_black );

        return true;
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item ) {
        switch ( item.getItemId() ) {
        case 1:
            SysProgress.showProgressWithHandler( this, queryHandler );

            new ShareImageCaptureThread( this ).start();
            break;
        }

        return super.onOptionsItemSelected( item );
    }
}
