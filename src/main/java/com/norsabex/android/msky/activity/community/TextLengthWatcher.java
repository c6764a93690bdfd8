package com.norsabex.android.msky.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 该类允许应用程序监视在EditText里的文本更改。
 */
final class TextLengthWatcher implements TextWatcher
{

    /** 外部activity */
    final PostActivity activity;

    TextLengthWatcher(PostActivity activity)
    {
        this.activity = activity;
    }

    /** 最后显示的文本 */
    private CharSequence lastText;
    /** 最后选择文本的坐标 */
    private int selectionStart, selectionEnd;

    /**
     * The counter shows the current length after every edit. When the text seen in onTextChanged
     * is longer than maxSize, the character before the cursor is deleted and the cursor is
     * put back.
     */
    @Override
    public final void afterTextChanged(Editable s)
    {
        // 获取字符串长度
        int len = s.length();
        // 更改当前字符串长度显示
        activity.hintView.setText(String.valueOf(len));
        // 获取文本输入控件中选择文本的坐标
        selectionStart = activity.contentInput.getSelectionStart();
        selectionEnd = activity.contentInput.getSelectionEnd();
        // 判断是否超过字数限制
        if (lastText.length() > PostActivity.maxSize)
        {
            // 输入的字数已经超过了限制,根据当前位置删除字符串
            s.delete(selectionStart - 1, selectionEnd);
            // 获取当前文字编辑器中的移动游标的坐标
            int tempSelection = selectionEnd;
            // 设置字符编辑器内容
            activity.contentInput.setText(s);
            // 跳到当前光标位置
            activity.contentInput.setSelection(tempSelection);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // 不执行
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Kept so that afterTextChanged can check the length of the text as it was just changed.
        lastText = s;
    }
}
