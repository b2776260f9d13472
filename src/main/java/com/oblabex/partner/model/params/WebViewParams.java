/*
 * Serializable parameters for a web page: a URL, loading and main flags, and an ordered list of
 * JsBridgeHandler name/data pairs, all assembled through the nested builder.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebViewParams extends ExtParams implements Serializable {
	public String url;
	public boolean isShowLoadingFlag = false;
	public boolean isMain = false;
	public List<JsBridgeHandler> handlers;

	public WebViewParams(Builder builder) {
		super(builder);
		url = builder.url;
		isShowLoadingFlag = builder.isShowLoadingFlag;
		isMain = builder.isMain;
		// This is the builder's own list instance, so handler calls made after build() also add to
		// this object. The list is null if no handler was added.
		handlers = builder.handlers;
	}

	public static class Builder extends ExtParams.Builder {
		private String url;
		private boolean isShowLoadingFlag = false;
		private boolean isMain = false;
		private List<JsBridgeHandler> handlers;

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder isShowLoadingFlag(boolean isShowLoadingFlag) {
			this.isShowLoadingFlag = isShowLoadingFlag;
			return this;
		}

		public Builder isMain(boolean isMain) {
			this.isMain = isMain;
			return this;
		}

		/**
		 * Creates the list on first use and appends in call order; a repeated name adds a second
		 * entry instead of replacing the first.
		 */
		public Builder handler(String name, String data) {
			if (handlers == null) {
				handlers = new ArrayList<>();
			}
			handlers.add(new JsBridgeHandler(name, data));
			return this;
		}

		public Builder tabPosition(Integer tabPosition) {
			// String.valueOf on a null Integer yields the text "null", so a null position still
			// adds an entry.
			return handler("tab_position", String.valueOf(tabPosition));
		}

		@Override
		public WebViewParams build() {
			return new WebViewParams(this);
		}
	}

	public static class JsBridgeHandler {
		public String name;
		public String data;

		public JsBridgeHandler(String name, String data) {
			this.name = name;
			this.data = data;
		}
	}
}
