package com.oblabex.partner.base.presenter;

/**
 * A screen's presenter: started when its view is ready, destroyed with the view.
 */
public interface Presenter {
    void start();

    void destroy();
}
