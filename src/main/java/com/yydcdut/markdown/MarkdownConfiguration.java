package com.yydcdut.markdown;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.yydcdut.markdown.callback.OnLinkClickCallback;
import com.yydcdut.markdown.callback.OnTodoClickCallback;
import com.yydcdut.markdown.config.BlockQuote;
import com.yydcdut.markdown.config.Code;
import com.yydcdut.markdown.config.Header;
import com.yydcdut.markdown.config.HorizontalRule;
import com.yydcdut.markdown.config.Image;
import com.yydcdut.markdown.config.Link;
import com.yydcdut.markdown.config.Todo;
import com.yydcdut.markdown.config.UnOrderList;
import com.yydcdut.markdown.loader.MDImageLoader;
import com.yydcdut.markdown.theme.Theme;
import com.yydcdut.markdown.theme.ThemeDefault;

import java.util.List;

/**
 * Markdown Configuration
 */
public class MarkdownConfiguration {

    /**
     * Todo config
     */
    private final Todo todo;
    /**
     * UnOrderList config
     */
    private final UnOrderList unOrderList;
    /**
     * Link config
     */
    private final Link link;
    /**
     * Image config
     */
    private final Image image;
    /**
     * Header config
     */
    private final Header header;
    /**
     * BlockQuote config
     */
    private final BlockQuote blockQuote;
    /**
     * HorizontalRule config
     */
    private final HorizontalRule horizontalRule;
    /**
     * Code config
     */
    private final Code code;
    /**
     * theme
     */
    private final Theme theme;

    /**
     * Stores each config object as given, with no check. Every getter except getTheme dereferences
     * its object, so a null argument surfaces later as a NullPointerException.
     */
    public MarkdownConfiguration(Header header, BlockQuote blockQuote, HorizontalRule horizontalRule,
                                 Code code, Theme theme, Todo todo,
                                 UnOrderList unOrderList, Link link, Image image) {
        this.header = header;
        this.blockQuote = blockQuote;
        this.horizontalRule = horizontalRule;
        this.code = code;
        this.theme = theme;
        this.todo = todo;
        this.unOrderList = unOrderList;
        this.link = link;
        this.image = image;
    }

    // =================MarkdownConfiguration====================

    public final List<Integer> getBlockQuoteBgColor() {
        // Returns the list held by the BlockQuote config itself, not a copy. A change made through
        // it alters this configuration and the builder that made it.
        return blockQuote.bgColorList;
    }

    public final float getBlockQuoteRelativeSize() {
        return blockQuote.size;
    }

    public final int getBlockQuotesLineColor() {
        return blockQuote.lineColor;
    }

    public final int[] getDefaultImageSize() {
        // Returns the stored array, ordered width then height as setDefaultImageSize writes it;
        // writing into it changes the configuration.
        return image.defaultSize;
    }

    // =================CodeConfig====================

    public final int getCodeBgColor() {
        return code.bgColor;
    }

    public final int getCodeFontColor() {
        return code.color;
    }

    public final float getHeader1RelativeSize() {
        return header.h1;
    }

    public final float getHeader2RelativeSize() {
        return header.h2;
    }

    public final float getHeader3RelativeSize() {
        return header.h3;
    }

    public final float getHeader4RelativeSize() {
        return header.h4;
    }

    public final float getHeader5RelativeSize() {
        return header.h5;
    }

    public final float getHeader6RelativeSize() {
        return header.h6;
    }

    public final int getHorizontalRulesColor() {
        return horizontalRule.color;
    }

    public int getHorizontalRulesHeight() {
        return horizontalRule.height;
    }

    /*============= LinkConfig ===============*/

    public int getLinkFontColor() {
        return link.color;
    }

    public OnLinkClickCallback getOnLinkClickCallback() {
        // Read from the shared Link object at call time, so a callback set on the builder after
        // build is still seen here.
        return link.callback;
    }

    public final OnTodoClickCallback getOnTodoClickCallback() {
        return todo.onTodoClickCallback;
    }

    public MDImageLoader getRxMDImageLoader() {
        return image.loader;
    }

    /**
     * Unlike the other getters, this reads a field of the configuration itself. A later setTheme
     * on the builder therefore does not change it.
     */
    public Theme getTheme() {
        return theme;
    }

    public final int getTodoColor() {
        return todo.todoColor;
    }

    public final int getTodoDoneColor() {
        return todo.doneColor;
    }

    public final int getUnOrderListColor() {
        return unOrderList.color;
    }

    public boolean isShowLinkUnderline() {
        return link.underline;
    }

    /**
     * Collects settings on mutable config objects, and each setter returns this so calls can be
     * chained. build may be called more than once; every result shares the same config objects.
     */
    public static class Builder {
        /*================= Header ==================*/
        private Header header;
        /*================= BlockQuote ==================*/
        private BlockQuote blockQuote;
        /*================= HorizontalRules ==================*/
        private HorizontalRule horizontalRule;
        /*================= Code ==================*/
        private Code code;
        /*================= Theme ==================*/
        private Theme theme;
        /*================= Image ==================*/
        private Image image;
        /*================= Todo ==================*/
        private Todo todo;
        /*================= UnOrderList ==================*/
        private UnOrderList unOrderList;
        /*================== Link ==================*/
        private Link link;

        /**
         * Each builder makes fresh config objects, so separate builders never share settings. The
         * context is passed only to Image.
         */
        public Builder(@NonNull Context context) {
            this.header = new Header();
            this.blockQuote = new BlockQuote();
            this.horizontalRule = new HorizontalRule();
            this.code = new Code();
            // ThemeDefault stays the theme unless setTheme is called before build.
            this.theme = new ThemeDefault();
            this.todo = new Todo();
            this.unOrderList = new UnOrderList();
            this.link = new Link();
            this.image = new Image(context);
        }

        /**
         * Passes the builder's own objects, so setters called after build, other than setTheme,
         * still reach configurations already built.
         */
        public MarkdownConfiguration build() {
            return new MarkdownConfiguration(header, blockQuote, horizontalRule,
                    code, theme, todo, unOrderList, link, image);
        }

        /**
         * @param first color replacing the first block quote background color
         * @param other further colors appended after it
         * @return Builder
         */
        public Builder setBlockQuotesBgColor(@ColorInt int first, @ColorInt int... other) {
            // Replaces index 0 rather than adding, so the list must already hold at least one
            // element. The other colors are appended after whatever the list already holds. For
            // example, a list [A, B] and a call with (X, Y) gives [X, B, Y].
            blockQuote.bgColorList.set(0, first);
            // Calling with a single color gives an empty array, so the loop is skipped. The null
            // check covers an explicit null array.
            if (other != null && other.length > 0) {
                for (int anOther : other) {
                    blockQuote.bgColorList.add(anOther);
                }
            }
            return this;
        }

        public Builder setBlockQuotesLineColor(@ColorInt int lineColor) {
            blockQuote.lineColor = lineColor;
            return this;
        }

        public Builder setBlockQuotesRelativeSize(float size) {
            blockQuote.size = size;
            return this;
        }

        public Builder setCodeBgColor(@ColorInt int bgColor) {
            code.bgColor = bgColor;
            return this;
        }

        public Builder setCodeFontColor(@ColorInt int fontColor) {
            code.color = fontColor;
            return this;
        }

        public Builder setDefaultImageSize(int width, int height) {
            // Stores a new array instead of writing into the old one, so an array fetched earlier
            // through getDefaultImageSize keeps its old values. The Image object itself is shared,
            // so the new size still reaches built configurations.
            image.defaultSize = new int[]{width, height};
            return this;
        }

        public Builder setHeader1RelativeSize(float h1) {
            header.h1 = h1;
            return this;
        }

        public Builder setHeader2RelativeSize(float h2) {
            header.h2 = h2;
            return this;
        }

        public Builder setHeader3RelativeSize(float h3) {
            header.h3 = h3;
            return this;
        }

        public Builder setHeader4RelativeSize(float h4) {
            header.h4 = h4;
            return this;
        }

        public Builder setHeader5RelativeSize(float h5) {
            header.h5 = h5;
            return this;
        }

        public Builder setHeader6RelativeSize(float h6) {
            header.h6 = h6;
            return this;
        }

        public Builder setHorizontalRulesColor(@ColorInt int horizontalRulesColor) {
            horizontalRule.color = horizontalRulesColor;
            return this;
        }

        public Builder setHorizontalRulesHeight(int height) {
            horizontalRule.height = height;
            return this;
        }

        public Builder setLinkFontColor(int linkFontColor) {
            link.color = linkFontColor;
            return this;
        }

        public Builder setOnLinkClickCallback(OnLinkClickCallback callback) {
            link.callback = callback;
            return this;
        }

        public Builder setOnTodoClickCallback(OnTodoClickCallback todoClickCallback) {
            this.todo.onTodoClickCallback = todoClickCallback;
            return this;
        }

        public Builder setRxMDImageLoader(MDImageLoader rxMDImageLoader) {
            this.image.loader = rxMDImageLoader;
            return this;
        }

        public Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTodoColor(@ColorInt int todoColor) {
            todo.todoColor = todoColor;
            return this;
        }

        public Builder setTodoDoneColor(@ColorInt int todoDoneColor) {
            todo.doneColor = todoDoneColor;
            return this;
        }

        public Builder setUnOrderListColor(int unOrderListColor) {
            unOrderList.color = unOrderListColor;
            return this;
        }

        public Builder showLinkUnderline(boolean showUnderline) {
            link.underline = showUnderline;
            return this;
        }
    }
}
