/*
 * A horizontally facing block with a narrow, low shape that opens the forge menu when used with an
 * empty hand. Placement, rotation and mirroring all change only the VERSO property, and getShape
 * reads that property to choose between two fixed shapes. On the server, use builds a menu
 * provider whose factory creates a MenuFucina tied to the block's level and position.
 */
package it.sydetro.tempra.blocco;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BloccoFucina extends Block {

    /**
     * Translatable title shown at the top of the opened menu.
     */
    private static final Component TITOLO = Component.translatable("container.tempra.fucina");

    /**
     * Eight pixels wide (x 4 to 12), ten tall, and running the full block length along Z.
     */
    private static final VoxelShape LUNGO_Z = Block.box(4.0, 0.0, 0.0, 12.0, 10.0, 16.0);
    /**
     * The same box turned a quarter turn, running the full length along X.
     */
    private static final VoxelShape LUNGO_X = Block.box(0.0, 0.0, 4.0, 16.0, 10.0, 12.0);

    /**
     * Reuses the vanilla horizontal facing property, so it only ever holds north, south, east or
     * west.
     */
    public static final DirectionProperty VERSO = HorizontalDirectionalBlock.FACING;

    public BloccoFucina(BlockBehaviour.Properties proprieta) {
        super(proprieta);
        registerDefaultState(stateDefinition.any().setValue(VERSO, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> costruttore) {
        costruttore.add(VERSO);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext contesto) {
        // The facing is a quarter turn clockwise from where the player looks, so a player looking
        // north places a block facing east, whose long side then runs along X, across the player's
        // view.
        return defaultBlockState()
                .setValue(VERSO, contesto.getHorizontalDirection().getClockWise());
    }

    @Override
    protected BlockState rotate(BlockState stato, Rotation giro) {
        return stato.setValue(VERSO, giro.rotate(stato.getValue(VERSO)));
    }

    @Override
    protected BlockState mirror(BlockState stato, Mirror specchio) {
        // Mirroring is turned into the matching rotation of the current facing, so it goes through
        // rotate above.
        return stato.rotate(specchio.getRotation(stato.getValue(VERSO)));
    }

    @Override
    protected VoxelShape getShape(BlockState stato, BlockGetter mondo, BlockPos posizione, CollisionContext contesto) {
        Direction verso = stato.getValue(VERSO);
        // East or west facing gives the box long along X; north or south gives the box long along
        // Z.
        return verso.getAxis() == Direction.Axis.X ? LUNGO_X : LUNGO_Z;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState stato, Level livello, BlockPos posizione, Player chi, BlockHitResult colpo) {
        // The client only reports success; the menu is opened from the server side below.
        if (livello.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        chi.openMenu(provider(livello, posizione));
        return InteractionResult.CONSUME;
    }

    private MenuProvider provider(Level livello, BlockPos posizione) {
        // The lambda runs when the menu opens and receives the window id and the player's
        // inventory; the level access lets the menu refer back to this block's position.
        return new SimpleMenuProvider(
                (numero, inventario, chi) -> new MenuFucina(numero, inventario, ContainerLevelAccess.create(livello, posizione)),
                TITOLO);
    }
}
