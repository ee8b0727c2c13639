/*
 * Static text helpers: width measurement, spacing, checks for Chinese characters and digits,
 * colouring a range of a TextView's text, and merging two strings. The colour methods take the
 * TextView's current text as plain text and replace it, so any existing styling is lost.
 * interleaveChars relies on isLetter and findLastNonLetterIndex to decide which characters of its
 * second argument get a character from the first. The character checks use only ASCII letter
 * ranges and a single Unicode block.
 */
package com.dalvaro.memoryrace.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtil {
    /**
     * 获取字符宽度
     * @param text
     * @param textSize
     * @return
     */
    public static float measureTextWidth(String text, float textSize){
        // Uses a fresh TextPaint with the default typeface, so the pixel width can differ from
        // what a view with a custom font draws.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * 给字符间添加空格
     * @param text
     * @return
     */
    public static String insertSpaces(String text){
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        // Every char gets a space on each side, so neighbours end up two spaces apart: "ab"
        // becomes " a  b ". Empty text gives "", and text must not be null.
        for (int i = 0; i < chars.length; i++) {
            builder.append(" ");
            builder.append(chars[i]);
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * 是否包含汉字
     * @param str
     * @return
     */
    public static boolean containsChinese(String str){
        // True as soon as one char lies between U+4E00 and U+9FA5; CJK punctuation and other CJK
        // blocks do not count.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        if(matcher.find()){
            return true;
        }
        return false;
    }

    /**
     * 是否是数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        // matches() requires the whole string to be ASCII digits, so "-1" and "1.5" give false;
        // because of the star, an empty string gives true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 设置局部文本颜色
     * @param view
     * @param highlightBegin 高亮开始位置
     * @param highlightEnd 高亮结束位置
     * @param normalColor 正常文本颜色值
     * @param highlightColor 高亮文本颜色值
     */
    public static void colorRangeHtml(TextView view,int highlightBegin,int highlightEnd,String normalColor,String highlightColor){
        // highlightEnd is inclusive and must be below the text length or substring throws.
        // Example: "abcdef" with 1 and 3 gives "a" normal, "bcd" highlighted and "ef" normal.
        // Colour strings are put unquoted into the font tag's color attribute.
        if(view == null || highlightBegin < 0 || highlightEnd < 0 || highlightEnd < highlightBegin ){
            return;
        }
        String content = view.getText().toString();
        if(highlightBegin == 0) {
            view.setText(Html.fromHtml("<font color="+highlightColor+">" + content.substring(highlightBegin, highlightEnd + 1)
                    + "</font>"+"<font color="+normalColor+">" + content.substring(highlightEnd + 1, content.length()) + "</font>"));
        }else {
            view.setText(Html.fromHtml("<font color="+normalColor+">" + content.substring(0, highlightBegin) + "</font>"
                    + "<font color="+highlightColor+">" + content.substring(highlightBegin, highlightEnd + 1) + "</font>"
                    + "<font color="+normalColor+">" + content.substring(highlightEnd + 1, content.length()) + "</font>"));
        }
    }

    /**
     * 设置局部文本颜色
     * @param view
     * @param highlightBegin 高亮开始位置
     * @param highlightEnd 高亮结束位置
     * @param normalColor 正常文本颜色值
     * @param highlightColor 高亮文本颜色值
     */
    public static void colorRangeSpans(TextView view,int highlightBegin,int highlightEnd, int[] offsets, int normalColor,int offsetColor,int highlightColor){
        // Same ranges as colorRangeHtml, but applied as spans. Each offset is relative to
        // highlightBegin and recolours one char with offsetColor; for example, begin 2 and offsets
        // {0, 3} recolour chars 2 and 5. An offset that lands outside the text makes setSpan
        // throw.
        if(view == null || highlightBegin < 0 || highlightEnd < 0 || highlightEnd < highlightBegin ){
            return;
        }
        String content = view.getText().toString();
        SpannableStringBuilder contentNorSp= new SpannableStringBuilder(content);
        if(highlightBegin == 0) {
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
            contentNorSp.setSpan(highlightSpan,highlightBegin, highlightEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (offsets != null) {
                for (int i = 0; i < offsets.length; i++) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(offsetColor);
                    // These spans are added after the highlight span over the same chars, so they
                    // are laid on top of it.
                    contentNorSp.setSpan(colorSpan, highlightBegin + offsets[i], highlightBegin + offsets[i] + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColor);//普通颜色样式
            contentNorSp.setSpan(normalSpan, highlightEnd + 1, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            // Only this branch colours the prefix 0..highlightBegin, because when highlightBegin
            // is 0 that prefix is empty.
            ForegroundColorSpan precontentSpan = new ForegroundColorSpan(normalColor);
            contentNorSp.setSpan(precontentSpan, 0, highlightBegin, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
            contentNorSp.setSpan(highlightSpan, highlightBegin, highlightEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (offsets != null) {
                for (int i = 0; i < offsets.length; i++) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(offsetColor);
                    contentNorSp.setSpan(colorSpan, highlightBegin + offsets[i], highlightBegin + offsets[i] + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColor);//普通颜色样式
            contentNorSp.setSpan(normalSpan, highlightEnd + 1, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        view.setText(contentNorSp);
    }

    /**
     * 将两个文字拼接
     * @param pinYin
     * @param chinese
     * @return
     */
    public static String interleaveChars(String pinYin,String chinese) {
        // Either input being null or empty gives "", before any spaces are removed.
        if (TextUtils.isEmpty(pinYin) || TextUtils.isEmpty(chinese))
            return "";

        // Spaces are removed from both inputs before pairing, so "甲 乙" is treated as "甲乙".
        pinYin= pinYin.replaceAll(" ","");
        chinese= chinese.replaceAll(" ","");

        StringBuilder sb = new StringBuilder();
        char[] pinYinChars = pinYin.toCharArray();
        char[] chineseChars = chinese.toCharArray();
        int lastNonLetterIndex = findLastNonLetterIndex(chineseChars);
        // Example: "甲乙丙" with "12" gives "甲1乙丙2". Latin letters are copied as they are. Each
        // non-letter takes the next char of pinYin, but the last char of pinYin is attached only at
        // lastNonLetterIndex, the last non-letter. Non-letters before it stay bare.
        if(chineseChars.length > pinYinChars.length){
            int k = 0;
            for(int i=0; i < chineseChars.length; i++){
                if(isLetter(chineseChars[i])){
                    sb.append(String.valueOf(chineseChars[i]));
                }else {
                    // Once k reaches the last pinYin char, any non-letters before
                    // lastNonLetterIndex are copied bare, and continue skips k++ so that this last
                    // char stays reserved.
                    if(k == pinYinChars.length - 1){
                        if (i == lastNonLetterIndex) {
                            sb.append(String.valueOf(chineseChars[i]) + pinYinChars[k]);
                        }else {
                            sb.append(String.valueOf(chineseChars[i]));
                            continue;
                        }
                    }else {
                        sb.append(String.valueOf(chineseChars[i]) + pinYinChars[k]);
                    }
                    k++;
                }
            }
        }else {
            // Pairs the two inputs position by position: "甲乙" with "12" gives "甲1乙2". Chars of
            // pinYin past the end of chinese follow it: "甲" with "12" gives "甲12".
            for (int i = 0; i < pinYinChars.length; i++) {
                sb.append(i < chineseChars.length ? String.valueOf(chineseChars[i]) + pinYinChars[i] : String.valueOf(pinYinChars[i]));
            }
        }

        return sb.toString();
    }

    /**
     * 找到最后一个非拉丁字母字符的index，没有时返回0
     * @param array
     * @return
     */
    private static int findLastNonLetterIndex(char[] array){
        // The loop stops before index 0, so a non-letter only at index 0 and no non-letter at all
        // both give 0.
        for(int i=array.length-1; i>0; i--){
            if(!isLetter(array[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 去除汉字
     * @param str
     * @return
     */
    public static String removeChinese(String str){
        // Uses the same range as containsChinese; everything else, CJK punctuation included, is
        // kept.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]"); //去除汉字
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * Only ASCII A–Z and a–z count; accented and full-width letters are treated as non-letters.
     */
    public static boolean isLetter(char c) {
        if (c >= 'a' && c <= 'z') {
            return true;
        }else if (c >= 'A' && c <= 'Z') {
            return true;
        }
        return false;
    }
}
