// Host example (stand-in host of the mod): does NeoForge's part of loading a mod and no more — the two buses,
// the @Mod class, the @EventBusSubscriber classes, registration and the loading events — then offers what a
// player does in the game as plain calls, each going through the mod's code as Minecraft would.
package ospite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Ospite {
    /** Minecraft's registries are static: one load per JVM (a second load of the same kind gets it back). */
    private static Ospite caricato;

    static {
        // The real event bus logs through log4j-api; without log4j-core, its simple logger, quietly.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    public final Dist lato;
    /** The mod ids loaded: minecraft, neoforge, the mods found, and the others asked for (e.g. dynamiclights). */
    public final Set<String> mod;
    public final IEventBus busDellaMod;
    public final IEventBus busDelGioco;
    /** The server's world. */
    public final Level mondo = new Level(false);
    /** The server's commands. */
    public final Commands comandi = new Commands();
    /** Every message the console was told (also printed). */
    public final List<Component> console = Collections.synchronizedList(new ArrayList<>());
    /** The @Mod instances and the @EventBusSubscriber classes registered. */
    public final List<Object> istanze = new ArrayList<>();
    public final List<Class<?>> abbonati = new ArrayList<>();
    /** Each creative tab's contents: its own items, then what BuildCreativeModeTabContentsEvent added. */
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> schede = new LinkedHashMap<>();

    private final Map<String, ServerPlayer> inLinea = new LinkedHashMap<>();
    private final Set<String> operatori = new LinkedHashSet<>();
    private final List<String> altri;
    private ServerPlayer delClient;

    private Ospite(Dist lato, List<String> altri) {
        this.lato = lato;
        this.altri = altri;
        this.mod = new LinkedHashSet<>(List.of("minecraft", "neoforge"));
        // The mod bus takes mod-bus events only; the game bus refuses them, as NeoForge's does.
        this.busDellaMod = BusBuilder.builder().markerType(IModBusEvent.class).checkTypesOnDispatch().build();
        this.busDelGioco = BusBuilder.builder().classChecker(tipo -> {
            if (IModBusEvent.class.isAssignableFrom(tipo)) {
                throw new IllegalArgumentException("IModBusEvent events are not allowed on the common NeoForge bus! "
                        + "Use a mod bus instead. " + tipo);
            }
        }).checkTypesOnDispatch().build();
    }

    // ------------------------------------------------------------------ loading

    /** Loads the mods on the class path as a dedicated server; {@code altriMod} are more mod ids to count as loaded. */
    public static Ospite server(String... altriMod) {
        return carica(Dist.DEDICATED_SERVER, null, false, altriMod);
    }

    /**
     * Loads as a client with its integrated server, joins the player {@code nome} (an operator or not) and starts
     * the client on it ({@code Minecraft.avvia}).
     */
    public static Ospite client(String nome, boolean operatore, String... altriMod) {
        return carica(Dist.CLIENT, nome, operatore, altriMod);
    }

    private static synchronized Ospite carica(Dist lato, String nome, boolean operatore, String... altriMod) {
        List<String> altri = List.of(altriMod);
        if (caricato != null) {
            if (caricato.lato == lato && caricato.altri.equals(altri)
                    && (nome == null || caricato.delClient != null && caricato.delClient.getGameProfile().getName().equals(nome))) {
                return caricato;
            }
            throw new IllegalStateException("The host is already loaded in this JVM as " + caricato.lato + " with "
                    + caricato.altri + "; Minecraft's registries are static, so load it once per JVM (fork per test class)");
        }
        Ospite o = new Ospite(lato, altri);
        try {
            o.avvia(nome, operatore);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Loading failed", e);
        }
        caricato = o;
        return o;
    }

    /** The host loaded in this JVM, or null. */
    public static Ospite attuale() {
        return caricato;
    }

    private void avvia(String nome, boolean operatore) throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Ospite.class.getClassLoader();
        List<Trovato> trovati = trovaMod(cl);
        for (Trovato t : trovati) mod.addAll(t.modIds);
        mod.addAll(altri);
        ModList.carica(mod);

        // 1. The host's own content first, then each mod constructed with the mod bus and its subscribers.
        Vaniglia.registra();
        for (Trovato t : trovati) {
            for (Class<?> c : t.classi) {
                Mod m = c.getAnnotation(Mod.class);
                if (m != null && t.modIds.contains(m.value()) && Arrays.asList(m.dist()).contains(lato)) {
                    istanze.add(costruisci(c));
                }
            }
            for (Class<?> c : t.classi) {
                EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
                if (s != null && Arrays.asList(s.value()).contains(lato)
                        && (s.modid().isEmpty() || t.modIds.contains(s.modid()))) {
                    abbona(c, s.bus());
                }
            }
        }

        // 2. Registration, one RegisterEvent per registry (blocks before items), then payloads.
        for (Registry<?> r : BuiltInRegistries.REGISTRY) busDellaMod.post(new RegisterEvent(r.key(), r));
        busDellaMod.post(new RegisterPayloadHandlersEvent());

        // 3. Creative tabs: each tab's own items, then the event for it.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ResourceKey<CreativeModeTab> chiave = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow();
            List<ItemStack> contenuto = tab.contenuto();
            busDellaMod.post(new BuildCreativeModeTabContentsEvent(tab, chiave, contenuto));
            schede.put(chiave, List.copyOf(contenuto));
        }

        // 4. The client's loading events.
        if (lato == Dist.CLIENT) {
            busDellaMod.post(new RegisterKeyMappingsEvent());
            busDellaMod.post(new RegisterMenuScreensEvent());
        }

        // 5. Server start.
        busDelGioco.post(new RegisterCommandsEvent(comandi.getDispatcher()));

        // 6. The client joins its integrated server, and bakes its models.
        if (lato == Dist.CLIENT) {
            delClient = entra(nome == null ? "Steve" : nome, operatore);
            PacketDistributor.giocatoreDelServer = () -> delClient;
            Minecraft.avvia(delClient);
            Minecraft.getInstance().getModelManager().cuoci(busDellaMod);
        }
    }

    private record Trovato(Set<String> modIds, List<Class<?>> classi) {
    }

    /**
     * Finds modId lines by pattern, not by parsing TOML, so any line starting with modId = "..."
     * counts, even outside a [[mods]] table.
     */
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    /** Each META-INF/neoforge.mods.toml on the class path: its mod ids and the classes beside it. */
    private static List<Trovato> trovaMod(ClassLoader cl) throws IOException, URISyntaxException {
        List<Trovato> trovati = new ArrayList<>();
        Enumeration<URL> tomls = cl.getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            URL url = tomls.nextElement();
            String testo;
            try (InputStream in = url.openStream()) {
                testo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Set<String> ids = new LinkedHashSet<>();
            Matcher m = MOD_ID.matcher(testo);
            while (m.find()) ids.add(m.group(1));
            if (ids.isEmpty()) continue;
            List<Class<?>> classi = new ArrayList<>();
            for (String nome : nomiDelleClassi(url)) {
                try {
                    classi.add(Class.forName(nome, false, cl));
                } catch (Throwable saltata) {
                    System.err.println("[ospite] class " + nome + " not loaded: " + saltata);
                }
            }
            trovati.add(new Trovato(ids, classi));
        }
        return trovati;
    }

    private static List<String> nomiDelleClassi(URL toml) throws IOException, URISyntaxException {
        List<String> nomi = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = new JarFile(Path.of(conn.getJarFileURL().toURI()).toFile())) {
                for (JarEntry e : Collections.list(jar.entries())) {
                    String n = e.getName();
                    if (n.endsWith(".class") && !n.endsWith("module-info.class") && !n.endsWith("package-info.class")) {
                        nomi.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        } else {
            Path radice = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> tutti = Files.walk(radice)) {
                tutti.filter(p -> p.toString().endsWith(".class"))
                        .map(p -> radice.relativize(p).toString())
                        .filter(n -> !n.endsWith("module-info.class") && !n.endsWith("package-info.class"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.'))
                        .sorted()
                        .forEach(nomi::add);
            }
        }
        return nomi;
    }

    /** Constructs the @Mod class; its constructor may take the mod bus and the side, as FML allows. */
    private Object costruisci(Class<?> c) throws ReflectiveOperationException {
        // Takes the last public constructor, else the first declared one, where FML requires
        // exactly one public constructor.
        Constructor<?> costruttore = c.getDeclaredConstructors()[0];
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (Modifier.isPublic(k.getModifiers())) costruttore = k;
        }
        Class<?>[] tipi = costruttore.getParameterTypes();
        Object[] argomenti = new Object[tipi.length];
        // Only IEventBus and Dist are filled in, so a ModContainer parameter, which FML accepts,
        // throws here.
        for (int i = 0; i < tipi.length; i++) {
            if (tipi[i] == IEventBus.class) argomenti[i] = busDellaMod;
            else if (tipi[i] == Dist.class) argomenti[i] = lato;
            else throw new IllegalStateException("Unsupported @Mod constructor parameter " + tipi[i] + " in " + c);
        }
        costruttore.setAccessible(true);
        return costruttore.newInstance(argomenti);
    }

    /**
     * Registers an @EventBusSubscriber class as NeoForge 21.1 does: with bus = MOD the class on the mod bus;
     * otherwise each static @SubscribeEvent method on the bus of its event (IModBusEvent: mod bus; else game bus).
     */
    private void abbona(Class<?> c, EventBusSubscriber.Bus bus) throws IllegalAccessException {
        abbonati.add(c);
        if (bus == EventBusSubscriber.Bus.MOD) {
            busDellaMod.register(c);
            return;
        }
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but is not a static method "
                        + "with one Event parameter");
            }
            @SuppressWarnings("unchecked")
            Class<Event> tipo = (Class<Event>) m.getParameterTypes()[0];
            m.setAccessible(true);
            MethodHandle h = MethodHandles.lookup().unreflect(m);
            IEventBus dove = IModBusEvent.class.isAssignableFrom(tipo) ? busDellaMod : busDelGioco;
            Consumer<Event> chiama = evento -> {
                try {
                    h.invoke(evento);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            };
            dove.addListener(s.priority(), s.receiveCanceled(), tipo, chiama);
        }
    }

    // ------------------------------------------------------------------ players and commands

    /** A player joins the server, an operator (level 4) or not (level 0). */
    public ServerPlayer entra(String nome, boolean operatore) {
        // Posts no PlayerLoggedInEvent, unlike a NeoForge join, though esce posts
        // PlayerLoggedOutEvent.
        String chiave = nome.toLowerCase(Locale.ROOT);
        if (inLinea.containsKey(chiave)) throw new IllegalStateException(nome + " is already online");
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nome).getBytes(StandardCharsets.UTF_8));
        ServerPlayer chi = new ServerPlayer(mondo, new GameProfile(id, nome));
        if (operatore) operatori.add(chiave);
        else operatori.remove(chiave);
        inLinea.put(chiave, chi);
        return chi;
    }

    /** The player leaves: PlayerLoggedOutEvent, then the open menu closes as for a disconnected player. */
    public void esce(ServerPlayer chi) {
        if (inLinea.remove(chi.getGameProfile().getName().toLowerCase(Locale.ROOT)) == null) return;
        chi.disconnect();
        busDelGioco.post(new PlayerEvent.PlayerLoggedOutEvent(chi));
        chi.closeContainer();
    }

    /** The player dies and respawns: a new player object with the same profile takes its place, carrying the attachments copied on death. */
    public ServerPlayer rinasce(ServerPlayer chi) {
        // Posts no PlayerEvent.Clone or PlayerRespawnEvent, which a NeoForge respawn fires.
        ServerPlayer nuovo = new ServerPlayer(mondo, chi.getGameProfile());
        nuovo.copiaDallaMorte(chi);
        inLinea.put(chi.getGameProfile().getName().toLowerCase(Locale.ROOT), nuovo);
        return nuovo;
    }

    /** The online player of that name (any case), or null. */
    public ServerPlayer giocatore(String nome) {
        return inLinea.get(nome.toLowerCase(Locale.ROOT));
    }

    public List<ServerPlayer> giocatori() {
        return List.copyOf(inLinea.values());
    }

    /** The server player behind the client (client only), else null. */
    public ServerPlayer delClient() {
        return delClient;
    }

    /** Runs a typed line as the console (level 4); the feedback is printed and kept in {@link #console}. 0 on error. */
    public int console(String riga) {
        CommandSourceStack fonte = new CommandSourceStack("Server", 4, null, testo -> {
            console.add(testo);
            System.out.println(testo.getString());
        }, this::giocatore);
        return comandi.esegui(fonte, riga);
    }

    /** Runs a typed line as the player (its operator level); the feedback goes to its messages. 0 on error. */
    public int comando(ServerPlayer chi, String riga) {
        boolean op = operatori.contains(chi.getGameProfile().getName().toLowerCase(Locale.ROOT));
        CommandSourceStack fonte = new CommandSourceStack(chi.getGameProfile().getName(), op ? 4 : 0, chi, null,
                this::giocatore);
        return comandi.esegui(fonte, riga);
    }

    // ------------------------------------------------------------------ gestures

    /** Puts the stack in the player's hand. */
    public void inMano(Player chi, InteractionHand mano, ItemStack pila) {
        chi.setItemInHand(mano, pila);
    }

    /** Puts the stack in the player's inventory as a pickup does; false if it did not fit entirely. */
    public boolean inInventario(Player chi, ItemStack pila) {
        return chi.getInventory().add(pila);
    }

    /** Uses the item in hand (Item.use on the player's level); the hand then holds the result's stack. */
    public InteractionResultHolder<ItemStack> usa(Player chi, InteractionHand mano) {
        ItemStack pila = chi.getItemInHand(mano);
        InteractionResultHolder<ItemStack> esito = pila.getItem().use(chi.level(), chi, mano);
        ItemStack dopo = esito.getObject();
        if (dopo != pila) chi.setItemInHand(mano, dopo);
        return esito;
    }

    /**
     * The player, facing {@code guarda}, places the block of the item in its main hand at {@code dove}
     * (getStateForPlacement with a BlockPlaceContext); one item is spent unless creative. The state, or null.
     */
    public BlockState piazza(Player chi, BlockPos dove, Direction guarda) {
        chi.setYRot(switch (guarda) {
            case WEST -> 90f;
            case NORTH -> 180f;
            case EAST -> 270f;
            default -> 0f;
        });
        ItemStack pila = chi.getMainHandItem();
        if (!(pila.getItem() instanceof BlockItem oggetto)) return null;
        BlockHitResult colpo = new BlockHitResult(centro(dove), Direction.UP, dove, false);
        BlockState stato = oggetto.getBlock().getStateForPlacement(
                new BlockPlaceContext(chi, InteractionHand.MAIN_HAND, pila, colpo));
        if (stato == null) return null;
        // Sets the state directly, with no canSurvive check and no setPlacedBy call as
        // BlockItem.place has.
        mondo.setBlock(dove, stato, 3);
        if (lato == Dist.CLIENT && Minecraft.getInstance() != null && Minecraft.getInstance().level != null) {
            Minecraft.getInstance().level.setBlock(dove, stato, 3);
        }
        if (!chi.isCreative()) pila.shrink(1);
        return stato;
    }

    /** The player uses the block at {@code dove} with no item (useWithoutItem on the player's level). */
    public InteractionResult usaBlocco(Player chi, BlockPos dove) {
        Level livello = chi.level();
        BlockState stato = livello.getBlockState(dove);
        if (stato == null) stato = mondo.getBlockState(dove);
        if (stato == null) return InteractionResult.PASS;
        return stato.useWithoutItem(livello, chi, new BlockHitResult(centro(dove), Direction.UP, dove, false));
    }

    private static Vec3 centro(BlockPos p) {
        return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5);
    }

    /** Puts a stack into a slot of the open menu as a click does; false where the slot refuses it. */
    public boolean metti(Player chi, int slot, ItemStack pila) {
        return chi.containerMenu.poni(slot, pila);
    }

    /** Presses a button of the open menu, as the server handles the click: clickMenuButton, then broadcastChanges. */
    public boolean premi(Player chi, int bottone) {
        if (chi.isSpectator() || !chi.containerMenu.stillValid(chi)) return false;
        boolean fatto = chi.containerMenu.clickMenuButton(chi, bottone);
        if (fatto) chi.containerMenu.broadcastChanges();
        return fatto;
    }

    /**
     * One game tick: the game time, each online player (PlayerTickEvent.Pre, its tick, PlayerTickEvent.Post);
     * on the client also its level, its player and ClientTickEvent.Post.
     */
    public void tick() {
        mondo.tickTime();
        for (ServerPlayer chi : giocatori()) tickGiocatore(chi);
        if (lato == Dist.CLIENT && Minecraft.getInstance() != null) {
            Minecraft gioco = Minecraft.getInstance();
            if (gioco.level != null) gioco.level.tickTime();
            if (gioco.player != null) tickGiocatore(gioco.player);
            busDelGioco.post(new ClientTickEvent.Post());
        }
    }

    public void tick(int quanti) {
        for (int i = 0; i < quanti; i++) tick();
    }

    private void tickGiocatore(Player chi) {
        busDelGioco.post(new PlayerTickEvent.Pre(chi));
        chi.tick();
        busDelGioco.post(new PlayerTickEvent.Post(chi));
    }

    /** Closes the open menu: on the client through its screen (as Esc), else the server player's closeContainer. */
    public void chiudi(Player chi) {
        if (lato == Dist.CLIENT && chi == delClient && Minecraft.getInstance() != null
                && Minecraft.getInstance().screen != null) {
            Minecraft.getInstance().chiudi();
        }
        if (chi.containerMenu != chi.inventoryMenu) chi.closeContainer();
    }

    // ------------------------------------------------------------------ client gestures (C's Minecraft)

    /** The client (client only). */
    public Minecraft gioco() {
        return Minecraft.getInstance();
    }

    public void muovi(double x, double y) {
        gioco().muovi(x, y);
    }

    public boolean clic(double x, double y) {
        return gioco().clic(x, y);
    }

    public boolean trascina(double x, double y) {
        return gioco().trascina(x, y);
    }

    public boolean rilascia(double x, double y) {
        return gioco().rilascia(x, y);
    }

    public void scrivi(String testo) {
        gioco().scrivi(testo);
    }

    public boolean premiTasto(int codice) {
        return gioco().premiTasto(codice);
    }

    /** Presses a key mapping once (its click is consumed on the next client tick). */
    public void premiMappatura(KeyMapping tasto) {
        tasto.premi();
    }

    public void salvaSchermo(Path file) throws IOException {
        gioco().salva(file);
    }

    // ------------------------------------------------------------------ what was loaded

    /** Prints what the loaded mods registered. */
    public void stampa(PrintStream out) {
        out.println("Mods: " + String.join(", ", mod));
        out.println("Items:");
        for (Item o : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(o);
            if (!nostro(id)) continue;
            String tipo = o instanceof ArmorItem a ? "armour for " + a.getEquipmentSlot().getName()
                    : o instanceof BlockItem ? "block item" : "item";
            out.println("  " + id + " (" + tipo + ", stacks to " + o.getDefaultMaxStackSize() + ")");
        }
        elenca(out, "Blocks", BuiltInRegistries.BLOCK);
        elenca(out, "Data component types", BuiltInRegistries.DATA_COMPONENT_TYPE);
        elenca(out, "Attachments", NeoForgeRegistries.ATTACHMENT_TYPES);
        elenca(out, "Menus", BuiltInRegistries.MENU);
        out.println("Creative tabs:");
        schede.forEach((chiave, pile) -> {
            boolean nostra = nostro(chiave.location());
            List<String> ids = new ArrayList<>();
            for (ItemStack p : pile) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(p.getItem());
                if (nostra || nostro(id)) ids.add(String.valueOf(id));
            }
            if (nostra || !ids.isEmpty()) out.println("  " + chiave.location() + ": " + String.join(", ", ids));
        });
        out.println("Payloads:");
        for (NetworkRegistry.Registrazione<?> r : NetworkRegistry.tutte()) {
            out.println("  " + r.tipo().id() + " (to " + r.verso().name().toLowerCase(Locale.ROOT)
                    + ", version " + r.versione() + ")");
        }
        out.println("Commands:");
        for (CommandNode<CommandSourceStack> n : comandi.getDispatcher().getRoot().getChildren()) {
            out.println("  /" + n.getName());
        }
        out.println("Subscribers (" + lato + "): "
                + abbonati.stream().map(Class::getSimpleName).reduce((a, b) -> a + ", " + b).orElse(""));
    }

    private boolean nostro(ResourceLocation id) {
        return id != null && !id.getNamespace().equals("minecraft") && mod.contains(id.getNamespace());
    }

    private <T> void elenca(PrintStream out, String titolo, Registry<T> registro) {
        out.println(titolo + ":");
        for (T v : registro) {
            ResourceLocation id = registro.getKey(v);
            if (nostro(id)) out.println("  " + id);
        }
    }

    // ------------------------------------------------------------------ start

    /**
     * Loads as a dedicated server with the player args[0] (default Steve) joined as an operator, prints what was
     * registered, then runs each line of standard input as a console command ("stop" ends).
     */
    public static void main(String[] args) throws IOException {
        String nome = args.length > 0 ? args[0] : "Steve";
        Ospite ospite = server();
        ospite.entra(nome, true);
        ospite.stampa(System.out);
        System.out.println(nome + " joined the game (operator). Type console commands; \"stop\" ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String riga; (riga = in.readLine()) != null; ) {
            riga = riga.trim();
            if (riga.isEmpty()) continue;
            if (riga.equals("stop") || riga.equals("/stop")) break;
            ospite.console(riga);
        }
        for (ServerPlayer chi : ospite.giocatori()) ospite.esce(chi);
    }
}
