/*
 * Receives the result of compressing a picked screenshot. The file's path is stored in the
 * handler's task step, and the picture is loaded into the handler's image view.
 */
package app.task.detail;

import com.bumptech.glide.Glide;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * The picked screenshot, compressed (or the original when that fails), becomes the step's picture.
 */
public class PreviewCallback implements OnCompressListener {
    public final TaskDetailFragment.AlbumResultHandler handler;
    public final File original;

    public PreviewCallback(TaskDetailFragment.AlbumResultHandler handler, File original) {
        this.handler = handler;
        this.original = original;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        handler.taskStep.setLocalPath(file.getPath());
        Glide.with(handler.image).load(file).into(handler.image);
    }

    @Override
    public void onError(Throwable e) {
        // Reusing onSuccess with the uncompressed file means the step always gets a local path and
        // a shown picture, whether or not compression works.
        onSuccess(original);
    }
}
