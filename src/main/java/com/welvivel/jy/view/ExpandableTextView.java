/*
 * Collapsible text view: setOriginalText measures the text with StaticLayout at the view's width.
 * When the text exceeds the line limit, it builds a truncated copy ending in an ellipsis and a
 * clickable open suffix, plus a full copy ending in a clickable close suffix. Tapping either
 * suffix calls toggle, which swaps the two texts and can animate the view height between their
 * measured heights.
 */
package com.welvivel.jy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开收起的文本：超过最大行数时折叠，末尾显示“展开”，展开后显示“收起”
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    /**
     * setMaxLines only stores this value and does not constrain the view itself.
     */
    private int mMaxLines = 3;
    /**
     * When positive, used instead of getWidth for measuring; before the first layout getWidth is
     * 0, and the 1-pixel floor in createLayout makes almost any text look too long.
     */
    private int initWidth;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;
    /**
     * Stays null when the text fits, and toggle then does nothing.
     */
    private CharSequence openText;
    private CharSequence closeText;
    private boolean opened;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 文本控件的宽度，用来计算行数 */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        opened = false;
        openText = null;
        if (text == null) text = "";
        // Text within the limit is shown as is, with no suffix.
        if (createLayout(text).getLineCount() <= mMaxLines) {
            setText(text);
            return;
        }
        // Needed for ClickableSpan taps to register; the transparent highlight hides the
        // pressed-span background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // Offset just past the last allowed line, the first cut point.
        int end = createLayout(text).getLineEnd(mMaxLines - 1);
        SpannableStringBuilder collapsed;
        do {
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
            collapsed = new SpannableStringBuilder(text.subSequence(0, end)).append(ELLIPSIS);
            appendSuffix(collapsed, OPEN_SUFFIX, openSuffixColor);
            end--;
        } while (end > 0 && createLayout(collapsed).getLineCount() > mMaxLines);
        openText = collapsed;
        SpannableStringBuilder expanded = new SpannableStringBuilder(text);
        if (closeInNewLine) expanded.append("\n");
        appendSuffix(expanded, CLOSE_SUFFIX, closeSuffixColor);
        closeText = expanded;
        setText(openText);
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        if (openText == null) return;
        opened = !opened;
        final CharSequence target = opened ? closeText : openText;
        // With no animation, or no layout params to resize, the text is just swapped.
        if (!hasAnimation || getLayoutParams() == null) {
            setText(target);
            return;
        }
        // Target height is the measured text height plus vertical compound padding.
        int to = createLayout(target).getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        // When expanding, the full text is set first so it is revealed as the view grows; when
        // collapsing, the full text stays until the animation ends.
        if (opened) setText(target);
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), to).setDuration(300);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(target);
                // Resets to wrap_content so later text changes size the view normally.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        animator.start();
    }

    private Layout createLayout(CharSequence text) {
        int width = (initWidth > 0 ? initWidth : getWidth()) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        return new StaticLayout(text, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
