/*
 * Shows a full-screen progress display: an optional centered icon and a bar along the bottom whose
 * filled part tracks a percentage, with the message drawn over it. One instance is created on
 * demand. show records where to return, and dismiss, from the Back command or a direct call, goes
 * back there and discards the instance so the next getInstance builds a fresh one.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProgressCanvas extends Canvas implements CommandListener {

    private Display display;

    private String message;
    private static ProgressCanvas instance;

    private Displayable nextDisplayable;
    private Command backCommand = new Command(Strings.back,
            Command.BACK, 99);

    private int barWidth;

    private int barHeight;

    public int lastKeyCode = 0;
    private int percent;

    public Image icon;

    public static ProgressCanvas getInstance() {
        if (instance == null)
            instance = new ProgressCanvas();
        return instance;
    }

    private ProgressCanvas() {
        // -1 means no progress yet; paint draws nothing until setProgress or setMessage supplies a
        // value.
        percent = -1;
    }

    public final void paint(Graphics g) {
        if (percent == -1)
            return;
        barWidth = getWidth();
        barHeight = getHeight();
        Font boldLabelFont = Fonts.getFont();
        // Fill width in pixels; for example, 40 percent of a 200-pixel-wide canvas gives 80.
        int progress = (percent * barWidth) / 100;
        int textX = barWidth / 2;
        int rectY = boldLabelFont.getHeight() + 1;
        // The bar is one pixel taller than the font and leaves two pixel rows below it.
        int textY = barHeight - rectY - 2;
        g.setColor(Theme.BACKGROUND);
        g.fillRect(0, 0, barWidth, barHeight);
        if (icon != null) {
            int y = (barHeight - icon.getHeight()) / 2;
            if (y < 0)
                y = 0;
            g.drawImage(icon, barWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(Theme.BORDER);
        g.drawRect(0, textY, barWidth - 1, rectY - 1);
        g.setColor(Theme.FILL);
        g.fillRect(1, textY + 1, barWidth - 2, rectY - 2);
        g.setFont(boldLabelFont);
        g.setColor(Theme.TEXT);
        g.drawString(message, textX, textY + 1, Graphics.HCENTER | Graphics.TOP);
        // Clipping to the filled width, filling in the text color, then redrawing the message in
        // the fill color, inverts the colors over the finished part of the bar only.
        g.setClip(1, textY + 1, progress, rectY - 2);
        g.fillRect(1, textY + 1, barWidth - 2, rectY - 2);
        g.setColor(Theme.FILL);
        g.drawString(message, textX, textY + 1, Graphics.HCENTER | Graphics.TOP);
    }

    public final void setProgress(int percent) {
        this.percent = percent;
        repaint();
    }

    public final void setMessage(String message, int percent) {
        this.message = message;
        setProgress(percent);
    }

    protected final void keyPressed(int code) {
        lastKeyCode = code;
        KeyEvents.onKey();
    }

    public final void show(Display display, Displayable nextDisplayable) {
        this.display = display;
        this.nextDisplayable = nextDisplayable;
        setCommandListener(this);
        addCommand(backCommand);
    }

    public final void commandAction(Command c, Displayable s) {
        if (c == backCommand)
            dismiss();
    }

    public final void dismiss() {
        if (nextDisplayable != null)
            display.setCurrent(nextDisplayable);
        nextDisplayable = null;
        repaint();
        icon = null;
        instance = null;
        System.gc();
    }
}
