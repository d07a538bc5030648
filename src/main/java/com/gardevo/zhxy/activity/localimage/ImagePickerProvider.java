/*
 * Adds nothing to FileProvider, so it serves files exactly as its superclass does.
 */
package com.gardevo.zhxy.activity.localimage;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
