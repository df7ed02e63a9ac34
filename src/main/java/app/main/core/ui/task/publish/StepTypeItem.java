package app.main.core.ui.task.publish;

/**
 * A duration on the time wheel: value hours (unit 1) or days (unit 2).
 */
public class StepTypeItem {
    public final int value;
    public final int unit;

    public StepTypeItem(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public long hours() {
        return unit == 2 ? value * 24L : value;
    }

    public String unitText() {
        return unit == 2 ? "天" : "小时";
    }

    @Override
    public String toString() {
        return value + unitText();
    }
}
