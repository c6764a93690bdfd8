/*
 * Renders each S2cQandA as a vertical block: one question row whose face names become inline
 * images, then one row per answer in the answer color. Bracketed tokens in the question are first
 * substituted from replacements. The result is then cut into alternating text pieces and face
 * names, and buildFaceSpan turns each name into an ImageSpan from the drawable resource of that
 * name. getView inflates a fresh block on every call instead of reusing convertView.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cQandA;
import cn.hx.msky.mob.p1.s2c.data.S2cQuestionAnswer;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.util.prefs.BitmapCache;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的问答适配器
 */
public final class QandAAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context context;

    /**
     * Null until setQandAs is called; getCount calls size() on it.
     */
    List<S2cQandA> qandAs;

    public QandAAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    /**
     * 替换文本为图片
     *
     * @param faceName
     */
    private SpannableString buildFaceSpan(String faceName) {
        // The drawable id is found by reflecting on the R.drawable field named faceName; if there
        // is no such field, the exception is printed and faceId stays 0, which is still passed to
        // the bitmap cache.
        int faceId = 0;
        try {
            faceId = Integer.parseInt(R.drawable.class.getDeclaredField(faceName).get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap smilebitmap = BitmapCache.getInstance().loadBitmap(faceId, context);
        ImageSpan span = new ImageSpan(context, smilebitmap);

        int start = 0;
        // The span covers 8 characters because face names match f_ace plus three digits (5 + 3 =
        // 8), so the image replaces the whole name.
        int end = start + 8;

        SpannableString spanstr = new SpannableString(faceName);
        spanstr.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanstr;
    }

    public final void setQandAs(List<S2cQandA> qandAs) {
        this.qandAs = qandAs;
    }

    @Override
    public final int getCount() {
        return qandAs.size();
    }

    @Override
    public final Object getItem(int position) {
        return qandAs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 自定义 获取view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        S2cQandA q = qandAs.get(position);
        // A new block is inflated on each call, so answer rows added with addView never pile up on
        // a recycled view.
        LinearLayout layer = (LinearLayout) inflater.inflate(R.layout.feedbackitem, null);
        View questionlayer = inflater.inflate(R.layout.feedbackitem_item, null);
        TextView contentText = (TextView) questionlayer.findViewById(R.id.myqanda_pop_content_qanda_content_text);
        TextView timeText = (TextView) questionlayer.findViewById(R.id.myqanda_pop_content_qanda_time_text);

        String[] contents;

        String question = q.getQuestion().getContent();
        // A null or blank question leaves contents null, so the question row shows only its time.
        if (question != null && !"".equals(question.trim())) {
            // 替换 [..] 形式的文字为表情名
            String replaced = null;
            int end = 0;
            String querystring = question;
            // Walks bracketed tokens left to right; end moves past each closing bracket, so the
            // loop ends once no further pair is found. A token found in replacements is
            // substituted everywhere in the string.
            while (querystring.contains("[") && querystring.contains("]")) {
                int begin = querystring.indexOf("[", end);
                end++;
                end = querystring.indexOf("]", end);
                if (begin == -1 || end == -1) {
                    break;
                }
                if (begin <= end) {
                    // For a doubled opening bracket such as "[[x]", the key starts at the second
                    // bracket, giving "[x]".
                    if (querystring.charAt(begin + 1) == '[') {
                        begin++;
                    }
                    String key = querystring.substring(begin, end + 1);
                    if (replacements.get(key) != null) {
                        replaced = querystring.replace(key, replacements.get(key));
                        querystring = replaced;
                    }
                }
            }
            if (replaced == null) {
                replaced = question;
            }

            // 拆分为文本和表情交替的数组
            String exp = "f\\_ace[0-9]{3}";
            // split yields the text between face names and the matcher collects the names in
            // order; for "a f_ace001 b" these are ["a ", " b"] and ["f_ace001"].
            String[] cs = replaced.split(exp);
            List<String> ts = new ArrayList<String>();
            Pattern p = Pattern.compile(exp);
            Matcher m = p.matcher(replaced);
            while (m.find()) {
                ts.add(m.group());
            }
            // split gives at most one more piece than there are names, and the shorter side is
            // padded with empty strings to equal length. The example's names become ["f_ace001",
            // ""], while a bare "f_ace001" splits to no text pieces and gets one empty piece.
            if (ts.size() < cs.length) {
                for (int i = 0; i < cs.length - ts.size(); i++) {
                    ts.add("");
                }
            }
            String[] ss = new String[ts.size()];
            ts.toArray(ss);
            int length = cs.length;
            if (length < ss.length) {
                List<String> list = new ArrayList<String>();
                for (String s : cs) {
                    list.add(s);
                }
                cs = new String[ss.length];
                for (int i = 0; i < ss.length - length; i++) {
                    list.add("");
                }
                list.toArray(cs);
            }
            // The two arrays are interleaved as text, name, text, name, so the example gives ["a
            // ", "f_ace001", " b", ""].
            contents = new String[cs.length * 2];

            for (int i = 0; i < cs.length; i++) {
                contents[2 * i] = cs[i];
                contents[2 * i + 1] = ss[i];
            }
        } else {
            contents = null;
        }


		/* 插入文本和图片 */
        if ((contents == null) == false) {
            // Even slots are appended as plain text and non-empty odd slots as image spans, so
            // padding entries add nothing visible.
            for (int i = 0; (i < contents.length) == true; ++i) {
                if ((i % 2 == 0) == true) {
                    contentText.append(contents[i]);
                }

                if (i % 2 == 1 && contents[i] != null && contents[i].length() > 0) {
                    SpannableString spanstr = buildFaceSpan(contents[i]);
                    contentText.append(spanstr);
                }
            }
        }


        timeText.setText(q.getQuestion().getTime());
        layer.addView(questionlayer);

        // A null answer list adds no rows; each answer reuses the question row layout, with the
        // userid text set to "A" and all three texts in the answer color.
        List<S2cQuestionAnswer> answers = q.getAnswer();

        if (answers != null) {
            for (S2cQuestionAnswer qa : answers) {

                View abox = inflater.inflate(R.layout.feedbackitem_item, null);

                TextView useridText = (TextView) abox.findViewById(R.id.myqanda_pop_content_qanda_userid_text);
                TextView answerText = (TextView) abox.findViewById(R.id.myqanda_pop_content_qanda_content_text);
                TextView atimeText = (TextView) abox.findViewById(R.id.myqanda_pop_content_qanda_time_text);

                /* 设置文本信息 */
                useridText.setTextColor(context.getResources().getColor(R.color.feedback_answer));
                useridText.setText("A");

                answerText.setTextColor(context.getResources().getColor(R.color.feedback_answer));
                answerText.setText(qa.getContent());

                atimeText.setTextColor(context.getResources().getColor(R.color.feedback_answer));
                atimeText.setText(qa.getTime());

                layer.addView(abox);
            }
        }

        return layer;
    }

    /**
     * Looked up by exact bracketed token, brackets included, such as "[x]".
     */
    private Map<String, String> replacements = new HashMap<String, String>();
}
