package app.ui;

/** A view's controller; what an update does is not visible, so it counts them. */
public class ViewController {
    public int updates;

    public void update() {
        updates++;
    }
}
