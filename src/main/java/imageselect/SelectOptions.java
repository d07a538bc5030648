/*
 * Holds picker settings with defaults: counts and camera and preview flags.
 */
package imageselect;

public class SelectOptions {

    // 选择图片最小数量
    public int minCount = 1;

    // 选择数量
    public int count = 0;
    // 是否显示相机
    public boolean showCamera = true;
    // 显示预览图片
    public boolean showPreview = false;

}
