// Stand-in for Minecraft 1.21.1's AbstractButton (host of the mod): pressed by a click, Enter or Space; drawn as a
// plain bevelled box with its message centred.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter, Space and keypad Enter press a focused button, as in Minecraft.
        if (active && visible && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            // No click sound is played, unlike Minecraft's button.
            onPress();
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), x2 = x + width, y2 = y + height;
        g.fill(x, y, x2, y2, 0xFF000000);
        int corpo = !active ? 0xFF2E2E2E : (isHoveredOrFocused() ? 0xFF7C7CA8 : 0xFF6A6A6A);
        g.fill(x + 1, y + 1, x2 - 1, y2 - 1, corpo);
        g.fill(x + 1, y + 1, x2 - 1, y + 2, active ? 0xFFA8A8A8 : 0xFF444444);
        g.fill(x + 1, y2 - 2, x2 - 1, y2 - 1, active ? 0xFF3A3A3A : 0xFF222222);
        Font font = Minecraft.getInstance() != null ? Minecraft.getInstance().font : new Font();
        // Drawn as the Component, so a coloured message keeps its colour, as in the game.
        Component testo = getMessage();
        int colore = active ? 0xFFFFFFFF : 0xFFA0A0A0;
        // A message wider than the button is clipped here, whereas Minecraft scrolls it.
        g.enableScissor(x + 2, y, x2 - 2, y2);
        g.drawString(font, testo, x + (width - font.width(testo)) / 2, y + (height - 8) / 2, colore, true);
        g.disableScissor();
    }
}
