/*
 * Text view that colors every regex match of highlightPattern with textColor. The overridden
 * setText sends all text through highlightText, which records each match's start and text in two
 * public lists and wraps each match in a HighlightSpan. The lists are cleared only when the
 * pattern is non-empty, so they describe the last highlighted text.
 */
package com.base.verification.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {
    /**
     * Empty means no highlighting. Only text set after the pattern is assigned gets processed.
     */
    public String highlightPattern = "";
    /**
     * The default 0 is a fully transparent ARGB color, so matches are invisible until a color is
     * set.
     */
    public int textColor = 0;
    /**
     * This list and highlightTexts run in parallel: index i of each describes the same match.
     */
    public ArrayList<Integer> highlightStarts = new ArrayList<>();
    public ArrayList<String> highlightTexts = new ArrayList<>();

    public class HighlightSpan extends ClickableSpan{
        public HighlightSpan(String text){
        }

        @Override
        public void onClick(@NonNull View view) {

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The ClickableSpan default applies the link color and an underline, and the next line
            // then replaces the color, so matches stay underlined.
            super.updateDrawState(ds);
            ds.setColor(textColor);
        }
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public final CharSequence highlightText(CharSequence text , Boolean autoSetText){

        // Null or empty text is returned unchanged, and no spans or list updates are made.
        if(TextUtils.isEmpty(text)){
            if (autoSetText){
                super.setText(text);
            }
            return text;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if(!TextUtils.isEmpty(highlightPattern)){
            highlightStarts.clear();
            highlightTexts.clear();
            // The pattern is compiled on every call, and an invalid regex throws
            // PatternSyntaxException.
            Pattern pattern = Pattern.compile(highlightPattern);
            // Example: pattern "\\d+" on "code 123 ok" records "123" at start 5, so the span
            // covers indices 5 to 8.
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()){
                String tempStr = matcher.group();
                highlightTexts.add(tempStr);
                highlightStarts.add(matcher.start());
            }

            for (int index = 0; index < highlightStarts.size(); index++){
                int start = highlightStarts.get(index);
                String highlightText = highlightTexts.get(index);

                HighlightSpan blueSpan = new HighlightSpan(highlightText);
                // With exclusive bounds, text inserted right at a match's edges is not colored.
                spannableString.setSpan(blueSpan ,start,start +highlightText.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (autoSetText){
            super.setText(spannableString);
        }
        return spannableString;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The TextView constructor can call this before this class's fields are initialized.
        // highlightPattern is then null, which TextUtils.isEmpty treats as empty, so the lists are
        // not touched.
        super.setText(highlightText(text , false) , type);
    }
}
