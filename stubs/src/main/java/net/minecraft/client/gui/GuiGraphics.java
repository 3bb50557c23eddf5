// Stand-in for Minecraft 1.21.1's GuiGraphics (host of the mod): paints fills, text, item squares and tooltips
// into a BufferedImage (which the host saves as PNG), through the pose stack and the scissor stack.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.jetbrains.annotations.Nullable;

public class GuiGraphics {
    private final BufferedImage immagine;
    private final Graphics2D g;
    /** Image pixels per GUI pixel (the window's GUI scale). */
    private final double scala;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> forbici = new ArrayDeque<>();
    private final MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();

    /** Host: a canvas over the image, with scala image pixels per GUI pixel. */
    public GuiGraphics(BufferedImage immagine, double scala) {
        this.immagine = immagine;
        this.scala = scala;
        this.g = immagine.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public int guiWidth() {
        return (int) Math.ceil(immagine.getWidth() / scala);
    }

    public int guiHeight() {
        return (int) Math.ceil(immagine.getHeight() / scala);
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return buffer;
    }

    /** Everything is painted at once, so there is nothing buffered to flush. */
    public void flush() {
        buffer.endBatch();
    }

    /** Host: releases the AWT graphics. */
    public void chiudi() {
        g.dispose();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        if (minX > maxX) { int t = minX; minX = maxX; maxX = t; }
        if (minY > maxY) { int t = minY; minY = maxY; maxY = t; }
        prepara();
        g.setColor(new Color(color, true));
        g.fill(new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY));
    }

    /** A vertical gradient from colorFrom at the top to colorTo at the bottom. */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        prepara();
        g.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        g.fill(new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
        g.setPaint(null);
    }

    public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        return scrivi(font, text, x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return scriviSequenza(font, text, x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return scriviSequenza(font, text.getVisualOrderText(), x, y, color, dropShadow);
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        Rectangle nuovo = new Rectangle((int) Math.floor(minX * scala), (int) Math.floor(minY * scala),
                (int) Math.ceil((maxX - minX) * scala), (int) Math.ceil((maxY - minY) * scala));
        Rectangle sopra = forbici.peekLast();
        if (sopra != null) nuovo = nuovo.intersection(sopra);
        if (nuovo.width < 0 || nuovo.height < 0) nuovo = new Rectangle(nuovo.x, nuovo.y, 0, 0);
        forbici.addLast(nuovo);
    }

    public void disableScissor() {
        if (forbici.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        forbici.removeLast();
    }

    /** A plain square of a colour drawn from the item's id stands in for the item's model. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack == null || stack.isEmpty()) return;
        String id = String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        float tinta = (id.hashCode() & 0xFFFF) / 65535.0f;
        int colore = 0xFF000000 | (Color.HSBtoRGB(tinta, 0.55f, 0.85f) & 0xFFFFFF);
        fill(x + 1, y + 1, x + 15, y + 15, 0xFF101010);
        fill(x + 2, y + 2, x + 14, y + 14, colore);
    }

    public void renderItem(ItemStack stack, int x, int y, int seed) {
        // The seed is ignored here, whereas Minecraft passes it to the item model.
        renderItem(stack, x, y);
    }

    /** The count (or the given text) in the slot's corner, as Minecraft draws it. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
        if (stack == null || stack.isEmpty()) return;
        if (stack.getCount() != 1 || text != null) {
            String s = text == null ? String.valueOf(stack.getCount()) : text;
            pose.pushPose();
            pose.translate(0.0f, 0.0f, 200.0f);
            drawString(font, s, x + 19 - 2 - font.width(s), y + 6 + 3, 0xFFFFFF, true);
            pose.popPose();
        }
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        String s = text.getString();
        int larga = font.width(s);
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + larga + 4 > guiWidth()) x = Math.max(4, mouseX - 16 - larga);
        if (y + 12 > guiHeight()) y = guiHeight() - 12;
        if (y < 4) y = 4;
        pose.pushPose();
        pose.translate(0.0f, 0.0f, 400.0f);
        fill(x - 3, y - 4, x + larga + 3, y + 12, 0xF0100010);
        fill(x - 3, y - 3, x + larga + 3, y - 2, 0x505000FF);
        fill(x - 3, y + 10, x + larga + 3, y + 11, 0x5028007F);
        drawString(font, s, x, y, 0xFFFFFFFF, true);
        pose.popPose();
    }

    // --- painting ---

    private int scrivi(Font font, String text, int x, int y, int color, boolean dropShadow) {
        color = opaco(color);
        if (dropShadow) testo(font, text, x + 1, y + 1, ombra(color));
        testo(font, text, x, y, color);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    /** Draws a styled sequence run by run: a style's colour replaces the given one (its alpha kept). */
    private int scriviSequenza(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        int base = opaco(color);
        java.util.List<String> pezzi = new java.util.ArrayList<>();
        java.util.List<Integer> colori = new java.util.ArrayList<>();
        StringBuilder tutto = new StringBuilder();
        text.accept((posizione, stile, carattere) -> {
            int c = stile != null && stile.getColor() != null
                    ? (base & 0xFF000000) | (stile.getColor().getValue() & 0xFFFFFF) : base;
            if (colori.isEmpty() || colori.get(colori.size() - 1) != c) {
                colori.add(c);
                pezzi.add("");
            }
            int ultimo = pezzi.size() - 1;
            pezzi.set(ultimo, pezzi.get(ultimo) + new String(Character.toChars(carattere)));
            tutto.appendCodePoint(carattere);
            return true;
        });
        float avanti = 0;
        for (int i = 0; i < pezzi.size(); i++) {
            if (dropShadow) testo(font, pezzi.get(i), x + avanti + 1, y + 1, ombra(colori.get(i)));
            testo(font, pezzi.get(i), x + avanti, y, colori.get(i));
            avanti += font.larghezza(pezzi.get(i));
        }
        return x + font.width(tutto.toString()) + (dropShadow ? 1 : 0);
    }

    /** As Minecraft does: a colour with (almost) no alpha is taken as opaque. */
    private static int opaco(int color) {
        return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
    }

    /** The shadow: the colour at a quarter of its brightness. */
    private static int ombra(int color) {
        return (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
    }

    private void testo(Font font, String text, float x, float y, int color) {
        if (text.isEmpty()) return;
        prepara();
        g.setFont(font.awt);
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + Font.LINEA_BASE);
    }

    /** Sets the clip from the scissor stack and the transform from the pose (x and y only). */
    private void prepara() {
        g.setTransform(new AffineTransform());
        Rectangle taglio = forbici.peekLast();
        g.setClip(taglio);
        Matrix4f m = pose.last().pose();
        AffineTransform t = AffineTransform.getScaleInstance(scala, scala);
        // Only the 2D part of the pose is used and z is dropped, so the z lifts of 200 and 400
        // raise nothing: later paint covers earlier, unlike in the game.
        t.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setTransform(t);
    }
}
