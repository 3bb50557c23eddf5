// Stand-in for Minecraft 1.21.1's EditBox (host of the mod): a one-line text field with a maximum length, a filter
// on the whole new value, a responder told of each change, focus, and typing (characters, Backspace, Delete,
// arrows, Home, End). Enter is not the field's: it answers false, as in Minecraft.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget implements Renderable {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean isEditable = true;
    private int cursorPos;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;
    @Nullable
    private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            onValueChange(value);
        }
        cursorPos = Math.min(cursorPos, value.length());
    }

    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        onValueChange(text);
    }

    public String getValue() {
        return value;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && isEditable();
    }

    /** Inserts at the cursor, dropping control characters; refused when the filter says no. */
    public void insertText(String text) {
        StringBuilder pulito = new StringBuilder();
        for (char c : text.toCharArray()) if (ammesso(c)) pulito.append(c);
        String aggiunta = pulito.toString();
        int spazio = maxLength - value.length();
        if (aggiunta.length() > spazio) aggiunta = aggiunta.substring(0, Math.max(0, spazio));
        String nuovo = value.substring(0, cursorPos) + aggiunta + value.substring(cursorPos);
        if (!filter.test(nuovo)) return;
        value = nuovo;
        cursorPos += aggiunta.length();
        onValueChange(value);
    }

    /** Deletes count characters from the cursor (negative: before it). */
    public void deleteChars(int count) {
        // Counts here are in UTF-16 chars, while Minecraft's EditBox steps by code points, and
        // deletes the selection first when there is one.
        if (value.isEmpty() || count == 0) return;
        int da = Math.max(0, Math.min(cursorPos, cursorPos + count));
        int a = Math.min(value.length(), Math.max(cursorPos, cursorPos + count));
        if (da == a) return;
        String nuovo = value.substring(0, da) + value.substring(a);
        if (!filter.test(nuovo)) return;
        value = nuovo;
        cursorPos = da;
        onValueChange(value);
    }

    private void onValueChange(String text) {
        if (responder != null) responder.accept(text);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput()) return false;
        if (ammesso(codePoint)) {
            if (isEditable) insertText(Character.toString(codePoint));
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Modifiers are ignored: there is no Shift selection, no Ctrl word jumps and no Ctrl+A, C,
        // V or X, all of which Minecraft's EditBox handles.
        switch (keyCode) {
            case 259 -> { // Backspace
                deleteChars(-1);
                return true;
            }
            case 261 -> { // Delete
                deleteChars(1);
                return true;
            }
            case 262 -> { // Right
                setCursorPosition(cursorPos + 1);
                return true;
            }
            case 263 -> { // Left
                setCursorPosition(cursorPos - 1);
                return true;
            }
            case 268 -> { // Home
                setCursorPosition(0);
                return true;
            }
            case 269 -> { // End
                setCursorPosition(value.length());
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // The click is measured from the start of the value. Minecraft measures from the first
        // visible character, so in scrolled text the cursor lands further left here.
        int dentro = (int) Math.floor(mouseX) - getX() - (bordered ? 4 : 0);
        setCursorPosition(font.plainSubstrByWidth(value, Math.max(0, dentro)).length());
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        if (bordered) {
            g.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.fill(x, y, x + width, y + height, 0xFF000000);
        }
        int tx = bordered ? x + 4 : x;
        int ty = bordered ? y + (height - 8) / 2 : y;
        int larga = bordered ? width - 8 : width;
        // The visible part ends at the cursor when the text is wider than the box.
        String prima = value.substring(0, cursorPos);
        int inizio = 0;
        while (font.width(prima.substring(inizio)) > larga && inizio < prima.length()) inizio++;
        String visibile = font.plainSubstrByWidth(value.substring(inizio), larga);
        g.drawString(font, visibile, tx, ty, isEditable ? textColor : textColorUneditable, true);
        if (isFocused() && isEditable) {
            int cx = tx + font.width(value.substring(inizio, cursorPos));
            g.fill(cx, ty - 1, cx + 1, ty + 9, 0xFFD0D0D0);
        }
    }

    /** As Minecraft's chat filter: no control characters, no section sign. */
    private static boolean ammesso(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}
