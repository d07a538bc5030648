/*
 * Stand-in for the Luban image compression library's listener (served by no registry here); the
 * app's ImageCompressor does the compressing and reports through it.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
