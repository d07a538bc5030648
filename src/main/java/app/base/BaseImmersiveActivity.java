package app.base;

/** Base of the full-screen screens (the QR scanner); BaseActivity2 gives it the status bar calls. */
public class BaseImmersiveActivity extends BaseActivity2 {
}
