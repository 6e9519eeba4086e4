// Stand-in for Minecraft's MultiBufferSource; BufferSource counts the vertices each render type takes, after checking its texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Counter> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            Minecraft.requireResource(type.texture());
            return buffers.computeIfAbsent(type, key -> new Counter());
        }

        public int vertices(RenderType type) {
            Counter counter = buffers.get(type);
            return counter == null ? 0 : counter.vertices;
        }

        public Map<RenderType, Counter> buffers() {
            return buffers;
        }
    }

    class Counter implements VertexConsumer {
        private int vertices;

        public int vertices() {
            return vertices;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) {
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            vertices++;
        }
    }
}
