/*
 * Places the forge as a player facing north would, then checks the facing it gets, its shape, and
 * how that facing changes under rotation and mirroring. It also checks that using the block opens
 * the forge menu on the server only. A hook on ServerPlayer.allApertura records the title of each
 * menu opened. The client-side use at the end is shown to open nothing because that count stays at
 * one.
 */
package it.sydetro.tempra.blocco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** La fucina piazzata di traverso alla vista, girata, specchiata, e aperta solo sul server. */
class BloccoFucinaTest {

    @Test
    void piazzaGiraEApre() {
        Ospite ospite = Ospite.server();
        ServerPlayer steve = ospite.entra("Steve", false);
        BlockPos dove = new BlockPos(0, 64, 0);
        ospite.inMano(steve, InteractionHand.MAIN_HAND,
                new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("tempra", "fucina"))));

        // Placed while facing NORTH, VERSO comes out EAST, a quarter turn from the placement
        // direction.
        BlockState stato = ospite.piazza(steve, dove, Direction.NORTH);
        assertEquals(Direction.EAST, stato.getValue(BloccoFucina.VERSO));
        // Bounds in block units, ordered min and max for X, then Y, then Z. The shape spans the
        // full X width, is 0.625 tall and covers 0.25 to 0.75 on Z, so for this facing it runs
        // along X.
        VoxelShape forma = stato.getShape(ospite.mondo, dove);
        assertEquals(List.of(0.0, 1.0, 0.0, 0.625, 0.25, 0.75), List.of(
                forma.min(Direction.Axis.X), forma.max(Direction.Axis.X), forma.min(Direction.Axis.Y),
                forma.max(Direction.Axis.Y), forma.min(Direction.Axis.Z), forma.max(Direction.Axis.Z)));
        // A clockwise quarter turn takes EAST to SOUTH; the FRONT_BACK mirror below takes EAST to
        // WEST.
        assertEquals(Direction.SOUTH, stato.rotate(Rotation.CLOCKWISE_90).getValue(BloccoFucina.VERSO));
        assertEquals(Direction.WEST, stato.mirror(Mirror.FRONT_BACK).getValue(BloccoFucina.VERSO));

        List<Component> titoli = new ArrayList<>();
        // Replaces the static opening hook so each title sent is collected; it stays set for the
        // rest of the test.
        ServerPlayer.allApertura = (chi, titolo) -> titoli.add(titolo);
        // On the server, using the block answers CONSUME and leaves a MenuFucina as the open
        // container.
        assertEquals(InteractionResult.CONSUME, ospite.usaBlocco(steve, dove));
        assertInstanceOf(MenuFucina.class, steve.containerMenu);
        assertEquals(List.of(Component.translatable("container.tempra.fucina").getString()),
                titoli.stream().map(Component::getString).toList());

        // Closing puts the player back on inventoryMenu, which the assertSame further down relies
        // on.
        ospite.chiudi(steve);
        // new Level(true) is a client-side level. There useWithoutItem answers SUCCESS but opens
        // no menu, so no second title is recorded.
        Level client = new Level(true);
        BlockHitResult colpo = new BlockHitResult(new Vec3(0.5, 64.5, 0.5), Direction.UP, dove, false);
        assertEquals(InteractionResult.SUCCESS, stato.useWithoutItem(client, steve, colpo));
        assertSame(steve.inventoryMenu, steve.containerMenu);
        assertEquals(1, titoli.size());
    }
}
