/*
 * Builds styled text one segment at a time. Each segment's text is held together with pending
 * style fields. applyPendingSpans appends that text to a single SpannableStringBuilder, attaches a
 * span for each style that was set, and then resets those fields. appendText flushes the held
 * segment before holding the next one, and build flushes the last one. Styles set after a text is
 * given therefore apply to that text only. The nested CenteredImageSpan draws a drawable
 * vertically centered in its line and sizes the line's metrics around it.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpanUtils2 {

    /**
     * Application context from the utilcode library, used to create ImageSpans.
     */
    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Usage: of("a").bold().appendText("b").setForegroundColor(c).build() gives a bold "a"
     * followed by "b" in color c.
     */
    public static class SpanBuilder {

        public CharSequence text;
        /**
         * Accumulates every flushed segment, and build returns this same instance.
         */
        public SpannableStringBuilder builder;
        /**
         * Flags for most spans of the current segment. They are reset to SPAN_EXCLUSIVE_EXCLUSIVE
         * after each flush.
         */
        public int spanFlags;
        /**
         * Sentinel for the three color fields meaning no color is set. Because of that, a caller
         * cannot apply this exact color value.
         */
        public int defaultColor = 301989888;
        public int foregroundColor;
        public int backgroundColor;
        public int quoteColor;
        public int leadingMarginFirst;
        public int leadingMarginRest;
        /**
         * A value of -1 means unset, both here and for scaleX.
         */
        public float relativeSize;
        public float scaleX;
        public boolean strikethrough;
        public boolean underline;
        public boolean superscript;
        public boolean subscript;
        /**
         * Boxed so that null can mean unset while 0 stays a usable size.
         */
        public Integer absoluteSize;
        public boolean bold;
        public boolean italic;
        public boolean boldItalic;
        public String fontFamily;
        public Layout.Alignment alignment;
        public Bitmap bitmap;
        /**
         * Only one image source is applied per segment, checked in the order bitmap, drawable,
         * uri, resId. This flag belongs to bitmap, and hasBitmapFlag belongs to drawable.
         */
        public boolean hasBitmap;
        public Drawable drawable;
        public boolean hasBitmapFlag;
        public Uri uri;
        public boolean hasUri;
        public int resId;
        public boolean hasResId;
        public ClickableSpan clickSpan;
        public String url;
        public BlurMaskFilter.Blur blurStyle;
        public float blurRadius;
        /**
         * When set, blurStyle and blurRadius are used to build the mask filter.
         */
        public boolean hasBlur;
        public boolean hasBullet;
        public int bulletColor;
        public int bulletGapWidth;
        public boolean hasLeadingMargin;

        /**
         * Field initializers run before this body, so defaultColor already holds its sentinel when
         * the color fields copy it.
         */
        public SpanBuilder(CharSequence text) {
            this.text = text;
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.relativeSize = -1.0f;
            this.scaleX = -1.0f;
            // Starts empty. The first text stays in the text field until the first flush.
            builder = new SpannableStringBuilder();
        }

        /**
         * Flushes the held text with its pending styles, then holds the new text for any styles
         * set after this call.
         */
        public SpanBuilder appendText(CharSequence text) {
            applyPendingSpans();
            this.text = text;
            return this;
        }

        /**
         * Each flush appends the held text, so calling build a second time appends the last
         * segment again.
         */
        public SpannableStringBuilder build() {
            applyPendingSpans();
            return builder;
        }

        public SpanBuilder bold() {
            this.bold = true;
            return this;
        }

        public SpanBuilder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        /**
         * Each span covers start to end, which is exactly the text appended by this call. For
         * example, a builder of length 3 and the text "ab" give spans over 3 to 5. Each applied
         * style is reset, so nothing carries into the next segment.
         */
        public final void applyPendingSpans() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != defaultColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor;
            }

            if (backgroundColor != defaultColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, spanFlags);
                hasLeadingMargin = false;
            }
            if (quoteColor != defaultColor) {
                // Quote and bullet spans use flags 0 instead of spanFlags.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }

            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }

            if (relativeSize != -1.0f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1.0f;
            }

            if (scaleX != -1.0f) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1.0f;
            }

            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }

            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }

            if (absoluteSize != null) {
                builder.setSpan(new AbsoluteSizeSpan(absoluteSize), start, end, spanFlags);
                absoluteSize = null;
            }

            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }

            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }

            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }

            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }

            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (fontFamily != null) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, spanFlags);
                fontFamily = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            // Only the first set source in the order below is applied and cleared. Any other image
            // flags that are set stay pending for the next segment.
            if (hasBitmap || hasBitmapFlag || hasUri || hasResId) {
                if (hasBitmap) {
                    // The image span covers the whole segment, so the segment's characters are
                    // drawn as the image.
                    builder.setSpan(new ImageSpan(getAppContext(), bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasBitmapFlag) {
                    builder.setSpan(new CenteredImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasBitmapFlag = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(getAppContext(), uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(getAppContext(), resId), start, end, spanFlags);
                    resId = 0;
                    hasResId = false;
                }
            }

            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            if (hasBlur) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                hasBlur = false;
            }

            // Resets the flags so that a custom spanFlags value lasts for one segment only.
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        public SpanBuilder setAbsoluteSize(int size) {
            this.absoluteSize = size;
            return this;
        }
    }

    /**
     * Image span that centers its drawable within the line box instead of placing it on the
     * baseline.
     */
    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Uses bounds.bottom as the drawable height. For example, with top 0, bottom 60 and
            // height 40, the offset is (60 - 0 - 40) / 2 + 0 = 10, which leaves 10 px above and 10
            // px below.
            final int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        /**
         * The width is bounds.right. Changing fm makes the line fit the drawable. For example, a
         * drawable height of 40 and a font height of 20 give topY 15 and bottomY 25, so ascent is
         * -25 and descent is 15. That is 40 in total, centered a quarter of the font height above
         * the baseline.
         */
        @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontH = fmPaint.bottom - fmPaint.top;
                int drawH = rect.bottom - rect.top;
                // 下降高度
                int topY = drawH / 2 - fontH / 4;
                // 上升高度
                int bottomY = drawH / 2 + fontH / 4;

                fm.ascent = -bottomY;
                fm.top = fm.ascent;
                fm.descent = topY;
                fm.bottom = topY;
            }
            return rect.right;
        }
    }
}
