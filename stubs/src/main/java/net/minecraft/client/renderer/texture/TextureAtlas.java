// Stand-in for Minecraft 1.21.1's TextureAtlas (host of the mod): sprites stitched on a shelf layout; no GPU texture.
package net.minecraft.client.renderer.texture;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    /** minecraft:textures/atlas/blocks.png, the block atlas (InventoryMenu.BLOCK_ATLAS). */
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

    private final ResourceLocation location;
    private Map<ResourceLocation, TextureAtlasSprite> texturesByName = Map.of();
    private TextureAtlasSprite missingSprite;

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Host plumbing (the real atlas uploads a SpriteLoader's preparations): lays the missing sprite and then the given
     * sprites left to right in rows of a power-of-two square, replacing what the atlas held.
     */
    public void cuci(Collection<SpriteContents> sprites) {
        Map<ResourceLocation, SpriteContents> tutti = new LinkedHashMap<>();
        SpriteContents mancante = MissingTextureAtlasSprite.create();
        tutti.put(mancante.name(), mancante);
        for (SpriteContents s : sprites) tutti.putIfAbsent(s.name(), s);
        long area = 0;
        int piuLargo = 1;
        for (SpriteContents s : tutti.values()) {
            area += (long) s.width() * s.height();
            piuLargo = Math.max(piuLargo, s.width());
        }
        int lato = Integer.highestOneBit(Math.max(piuLargo, (int) Math.ceil(Math.sqrt(area))) - 1) << 1;
        lato = Math.max(lato, piuLargo);
        // Shelf packing: rows as high as their tallest sprite.
        int[][] posti = new int[tutti.size()][2];
        int x = 0, y = 0, riga = 0, i = 0;
        for (SpriteContents s : tutti.values()) {
            if (x + s.width() > lato) { x = 0; y += riga; riga = 0; }
            posti[i][0] = x;
            posti[i][1] = y;
            x += s.width();
            riga = Math.max(riga, s.height());
            i++;
        }
        int alto = Math.max(1, Integer.highestOneBit(Math.max(1, y + riga) - 1) << 1);
        alto = Math.max(alto, y + riga);
        Map<ResourceLocation, TextureAtlasSprite> fatti = new LinkedHashMap<>();
        i = 0;
        for (SpriteContents s : tutti.values()) {
            fatti.put(s.name(), new TextureAtlasSprite(location, s, lato, alto, posti[i][0], posti[i][1]));
            i++;
        }
        this.texturesByName = fatti;
        this.missingSprite = fatti.get(mancante.name());
    }

    /** The sprite of that name, or the missing sprite; throws if the atlas was never stitched. */
    public TextureAtlasSprite getSprite(ResourceLocation name) {
        TextureAtlasSprite sprite = texturesByName.getOrDefault(name, missingSprite);
        if (sprite == null) throw new IllegalStateException("Tried to lookup sprite, but atlas is not initialized");
        return sprite;
    }
}
