/*
 * Compound view combining an on-screen numeric keyboard, an input field and a flashlight toggle.
 * Key presses from the KeyboardView become KeyEvents dispatched through this view, which reach the
 * focused EditText, while focus and touch on that field suppress the system soft keyboard. Each
 * text change is trimmed by SDMUtils.limitDecimalMax and then reported to the KeyboardListener
 * together with next, previous and hide actions. The flashlight uses the Camera API with its
 * preview on the SurfaceView holder, and the camera, the flag and the label text share toggle
 * state across the flashlight methods and the surface callbacks.
 */
package com.oblabex.partner.sdm.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.util.SDMUtils;

import java.lang.reflect.Method;

public class SDMKeyboardView extends RelativeLayout implements KeyboardView.OnKeyboardActionListener, SurfaceHolder.Callback {
    private Keyboard keyboard;
    /**
     * Set only after torch mode is applied; surfaceDestroyed reads it to decide whether a preview
     * must be stopped.
     */
    private boolean flashlightOn;
    /**
     * Non-null while the camera is open; turnOffFlashlight, surfaceDestroyed and a failed
     * turnOnFlashlight release it and set it back to null.
     */
    private Camera camera;
    /**
     * Assigned in surfaceCreated and handed to setPreviewDisplay, so it stays null until the
     * surface exists.
     */
    private SurfaceHolder surfaceHolder;
    private KeyboardListener keyboardListener;
    @BindView(R.id.tvFlashlight)
    TextView tvFlashlight;
    @BindView(R.id.edtInputText)
    EditText edtInputText;
    @BindView(R.id.kbView)
    KeyboardView kbView;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    /**
     * This is the only constructor, so the view is meant to be inflated from layout XML.
     */
    public SDMKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Precondition: the view's context must be an Activity, or the cast throws. The reflective
     * call to setShowSoftInputOnFocus(false) stops the field from opening the system keyboard on
     * focus, and any reflection failure is only printed.
     */
    private void disableSoftInput(EditText editText) {
        ((Activity) getContext()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Class<EditText> cls = EditText.class;
        Method method;
        try {
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(Context context) {
        // Inflation must come before ButterKnife.bind, because binding looks up the inflated
        // children by id.
        inflate(context, R.layout.sdm_view_keyboard, this);
        ButterKnife.bind(this);

        keyboard = new Keyboard(context, R.xml.sdm_keys);
        kbView.setKeyboard(keyboard);
        kbView.setEnabled(true);
        // Key previews are turned off, so presses show no popup above the keys.
        kbView.setPreviewEnabled(false);
        kbView.setOnKeyboardActionListener(this);

        // The push-buffers type is what the Camera preview expects on older platforms; the
        // callback registration is what fills surfaceHolder.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Switches the flash off and then releases the camera. Restoring the label text matters
     * because onFlashlight treats that text as the toggle state.
     */
    private void turnOffFlashlight() {
        if (camera == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.release();
            camera = null;
            flashlightOn = false;
            tvFlashlight.setText(R.string.sdm_key_flashlight_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least one camera, and Camera.open returns null when there is no back-facing one.
     * The preview is started on the view's surface before torch mode is set, and any failure
     * releases the camera so it is not left open.
     */
    private void turnOnFlashlight() {
        try {
            if (Camera.getNumberOfCameras() < 1) {
                ToastUtils.showToast("抱歉，您的手机不支持电筒功能！");
                return;
            }

            camera = Camera.open();
            if (camera == null) {
                return;
            }

            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            flashlightOn = true;
            tvFlashlight.setText(R.string.sdm_key_flashlight_off);
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * primaryCode from the keys XML is used directly as a KeyEvent key code, so the XML must hold
     * Android key codes; only a key-down event is built and dispatched, and it goes to the focused
     * child.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        long eventTime = System.currentTimeMillis();
        KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        dispatchKeyEvent(event);
    }

    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * setText fires onInputTextChanged, so the text is trimmed and reported at once. Selection and
     * focus are posted to run after the current message, which puts the cursor at the end; a null
     * text makes length() throw inside the runnable, and the catch only prints it.
     */
    public void setInputText(final String text) {
        edtInputText.setText(text);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    edtInputText.setSelection(text.length());
                    edtInputText.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only hides the view; onHideKeyboard also turns off the flashlight and notifies the listener.
     */
    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    @OnClick(R.id.flFlashlight)
    public void onFlashlight() {
        // The label is the toggle state: showing the turn-on string means the light is off, so a
        // tap turns it on, and any other text turns it off.
        if (tvFlashlight.getText().equals(getContext().getString(R.string.sdm_key_flashlight_on))) {
            turnOnFlashlight();
        } else {
            turnOffFlashlight();
        }
    }

    /**
     * Focus and touch both disable the soft input, so the system keyboard stays down whichever
     * event comes first.
     */
    @OnFocusChange(R.id.edtInputText)
    void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            disableSoftInput(edtInputText);
        }
    }

    @OnClick(R.id.ivHideKeyboard)
    protected void onHideKeyboard() {
        // The view is hidden first, then the camera is released, and the listener hears about it
        // last.
        hide();
        turnOffFlashlight();
        // 底层父控件隐藏
        if (keyboardListener != null) {
            keyboardListener.onHide();
        }
    }

    @OnTextChanged(R.id.edtInputText)
    void onInputTextChanged(Editable s) {
        // The listener below receives the text only after this call has trimmed it to two decimals
        // and at most 999999.99.
        SDMUtils.limitDecimalMax(s, 999999.99);

        if (keyboardListener != null) {
            keyboardListener.onInputChanged(s.toString());
        }
    }

    @OnClick(R.id.llNext)
    protected void onNext() {
        if (keyboardListener != null) {
            keyboardListener.onNext();
        }
    }

    @OnClick(R.id.llPrevious)
    protected void onPrevious() {
        if (keyboardListener != null) {
            keyboardListener.onPrevious();
        }
    }

    @OnTouch(R.id.edtInputText)
    public boolean onTouch(EditText editText, MotionEvent event) {
        disableSoftInput(editText);
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // keep working.
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            this.surfaceHolder = holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped only if the torch was on; the camera is released either way, and
        // the label is reset so the next tap turns the light on again.
        if (camera != null) {
            if (flashlightOn) {
                camera.stopPreview();
                flashlightOn = false;
            }

            camera.release();
            camera = null;
            tvFlashlight.setText(R.string.sdm_key_flashlight_on);
        }
    }

    /**
     * Callbacks the host uses to follow edits and navigation; each call site checks for a null
     * listener first.
     */
    public interface KeyboardListener {
        /**
         * 输入框内容修改
         */
        void onInputChanged(String text);

        /**
         * 上一条
         */
        void onPrevious();

        /**
         * 下一条
         */
        void onNext();

        /**
         * 隐藏键盘
         */
        void onHide();
    }
}
