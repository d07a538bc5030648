package app.base;

/** Base of the plain screens that use none of the title bar (the photo pager). */
public class BaseSimpleActivity extends BaseActivity2 {
}
