/*
 * Shows the steps of a task as editable RecyclerView rows. Each row binds one TaskStep. Picture
 * steps show an image loaded from the step's local path or its stored content; other steps show an
 * editable content field. Title and content edits flow straight into the bound step through
 * watchers owned by each holder. A picked picture arrives through the single listener slot of
 * ActivityResultHub. The list object is shared: getSteps returns it and setSteps adopts the
 * caller's list, so anyone holding that reference sees every add, delete and edit.
 */
package app.main.core.ui.task.publish;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.TaskStep;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.feature.ActivityResultHub;
import app.util.ViewUtils;

/**
 * The steps (or verify steps) of the publish form, each an editable row for its type: a picture
 * with its text (0), a link (3), a text to copy (5), a sample screenshot with its text (1), or a
 * question with the hint the taker sees (2). A row can be deleted while editable.
 */
public class StepAdapter extends RecyclerView.Adapter<StepAdapter.Holder> {
    /**
     * Replaced wholesale by setSteps and may even become null through it, which getItemCount
     * tolerates by reporting zero rows.
     */
    public List<TaskStep> items = new ArrayList<>();
    /**
     * A row is editable only when this flag and the step's own canEdit are both true; a change
     * takes effect only when rows are bound again.
     */
    public boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<TaskStep> getSteps() {
        return items;
    }

    public void addStep(TaskStep step) {
        items.add(step);
        // Only the new last row is announced, so existing rows keep their numbers without being
        // rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void setSteps(List<TaskStep> steps) {
        // Keeps the caller's list object itself, so adds, deletes and edits made here change that
        // caller's list too.
        items = steps;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_step, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskStep step = items.get(position);
        // Cleared before any setText, because the watchers also fire on programmatic changes;
        // otherwise the new step's text would be written into whatever step this recycled holder
        // showed before.
        holder.step = null;
        int type = step.getStepType();
        boolean picture = type == TaskStep.TYPE_IMG || type == TaskStep.TYPE_VERIFY_IMG;
        boolean canEdit = editable && step.canEdit;
        // Numbers are one-based, so position 0 shows 1.
        holder.number.setText(String.valueOf(position + 1));
        holder.title.setText(step.getStepTitle());
        holder.title.setEnabled(canEdit);
        holder.content.setVisibility(picture ? View.GONE : View.VISIBLE);
        // Picture rows clear the hidden field so a recycled holder carries no leftover text.
        holder.content.setText(picture ? null : step.getStepContent());
        // Link steps hint a URL prefix and question steps hint the text the taker will see; every
        // other type gets an empty hint.
        holder.content.setHint(type == TaskStep.TYPE_URL ? "http://" : type == TaskStep.TYPE_VERIFY_INFO ? "接单人看到的提示" : "");
        holder.content.setEnabled(canEdit);
        holder.image.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) {
            // A local path set by pickPicture takes priority; otherwise the content string is
            // passed to Glide as the image source.
            Object model = step.getLocalPath() != null ? new File(step.getLocalPath()) : step.getStepContent();
            Glide.with(holder.image).load(model).placeholder(R.mipmap.icon_screen_add).into(holder.image);
        }
        // Passing null removes a click listener that an earlier bind of this recycled holder may
        // have set.
        holder.image.setOnClickListener(canEdit ? v -> pickPicture((Activity) v.getContext(), step) : null);
        holder.delete.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // Looks the step up at click time instead of capturing the position, because positions
        // shift once other rows are removed; the full refresh then renumbers every later row.
        holder.delete.setOnClickListener(v -> {
            int at = items.indexOf(step);
            items.remove(at);
            notifyDataSetChanged();
        });
        // Set only after all text is in place, so only the user's later typing reaches the step.
        holder.step = step;
    }

    /** Opens the gallery; the picture chosen becomes the step's local picture. */
    private void pickPicture(Activity activity, TaskStep step) {
        // Request code 1 is the value the listener below filters on.
        ViewUtils.pickImage(activity, 1);
        // The hub holds a single listener, so each tap replaces the previous one and only the most
        // recently tapped step receives the picked picture.
        ActivityResultHub.INSTANCE.listener = (requestCode, resultCode, data) -> {
            if (requestCode != 1 || data == null || data.getData() == null) return;
            // Resolves the returned content URI to a file path through the MediaStore DATA column.
            String[] column = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(data.getData(), column, null, null, null)) {
                // A null or empty cursor leaves the step unchanged; try-with-resources closes a
                // non-null cursor on every path.
                if (cursor == null || !cursor.moveToFirst()) return;
                String path = cursor.getString(0);
                // A picked file that is not an image is ignored, and the step keeps its previous
                // picture.
                if (!ViewUtils.isImageFile(path)) return;
                step.setLocalPath(path);
                // Clearing the content makes the next bind load the picture from the local file.
                step.setStepContent(null);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each holder attaches its two watchers once, at creation, and they follow whichever step is
     * currently bound to the holder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView delete;
        final EditText title;
        final EditText content;
        final ImageView image;
        TaskStep step;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.publish_step_number);
            delete = view.findViewById(R.id.publish_step_delete);
            title = view.findViewById(R.id.publish_step_title);
            content = view.findViewById(R.id.publish_step_content);
            image = view.findViewById(R.id.publish_step_image);
            title.addTextChangedListener(new Watcher(true));
            content.addTextChangedListener(new Watcher(false));
        }

        /** Writes what is typed into the bound step's title or content. */
        class Watcher implements TextWatcher {
            final boolean isTitle;

            Watcher(boolean isTitle) {
                this.isTitle = isTitle;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The step is null during binding and before the first bind, so programmatic text
                // changes are dropped instead of overwriting a step.
                if (step == null) return;
                if (isTitle) step.setStepTitle(s.toString());
                else step.setStepContent(s.toString());
            }
        }
    }
}
