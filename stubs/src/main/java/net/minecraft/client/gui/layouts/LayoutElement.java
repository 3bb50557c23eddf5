// Stand-in for Minecraft 1.21.1's LayoutElement (host of the mod): a placed rectangle.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
    void setY(int y);

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
