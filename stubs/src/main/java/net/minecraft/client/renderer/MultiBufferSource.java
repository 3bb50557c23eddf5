// Stand-in for Minecraft 1.21.1's MultiBufferSource (host of the mod): nothing is buffered by the host.
package net.minecraft.client.renderer;

public interface MultiBufferSource {

    class BufferSource implements MultiBufferSource {
        public BufferSource() {
        }

        /** Draws what is buffered; the host buffers nothing. */
        public void endBatch() {
        }
    }
}
