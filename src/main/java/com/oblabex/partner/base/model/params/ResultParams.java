/*
 * Parameters for a result screen: a title, a message, an optional list of items (each with a code,
 * a name and a redirect), and the index of the button selected by default. The nested Builder
 * collects these values, and create() copies them into a new instance along with whatever
 * ExtParams.Builder holds.
 */
package com.oblabex.partner.base.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultParams extends ExtParams implements Serializable {

    public String resultTitle;
    public String resultMessage;
    public List<Item> items;
    public int defaultBtnIndex;

    public ResultParams(Builder builder) {
        super(builder);

        this.resultTitle = builder.title;
        this.resultMessage = builder.message;
        this.defaultBtnIndex = builder.defaultBtnIndex;
        // This is the builder's own list, not a copy, so items added through the same builder
        // after create() also show up here.
        this.items = builder.items;
    }

    public static class Builder extends ExtParams.Builder {

        private String title;
        private String message;
        private List<Item> items;
        private int defaultBtnIndex; // 默认选中的按钮

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDefaultBtnIndex(int defaultBtnIndex) {
            this.defaultBtnIndex = defaultBtnIndex;
            return this;
        }

        /**
         * The list is created on the first call, so items stays null when no item is ever added.
         */
        public Builder addItem(Item item) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
            return this;
        }

        /**
         * Overridden so that code holding a plain ExtParams.Builder still gets a ResultParams
         * back.
         */
        @Override
        public ExtParams build() {
            return create();
        }

        public ResultParams create() {
            return new ResultParams(this);
        }
    }

    public static class Item implements Serializable {

        public int code;
        public String name;
        public String redirect;

        public Item(int code, String name, String redirect) {
            this.code = code;
            this.name = name;
            this.redirect = redirect;
        }
    }
}
