// Stands in for Luban 1.1.x (top.zibin.luban), which no registry serves: compression callbacks,
// all on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** Once per image, in the order given to load. */
    void onSuccess(File file);

    void onError(Throwable e);
}
