/*
 * Drives the vanish plug-in through the stub host: each test types host lines and judges the
 * outcome by who can see whom and by the text captured from standard output. Messages to a player
 * appear there led by "[NAME] " and console messages appear bare, so told() can tell recipients
 * apart. The vanish collection is static, so it is cleared before each fresh start.
 */
package de.veltalix.main;

import static de.veltalix.main.Main.prefix;
import static de.veltalix.main.Main.vanish;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.Bukkit.getPlayer;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class VanishTest {

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // Redirected before start() so that output printed while enabling is captured as well.
        System.setOut(new PrintStream(out, true, UTF_8));
        vanish.clear();
        plugin = Bukkit.start();
        type("join Anna system.vanish", "join Ben", "join Cem system.vanish.see");
    }

    void type(String... lines) {
        for (String line : lines) Bukkit.line(line);
    }

    boolean sees(String viewer, String name) {
        return getPlayer(viewer).canSee(getPlayer(name));
    }

    /** "|" stands for the prefix and " §r"; "[NAME] " leads a message to a player. */
    void told(String... messages) {
        // Searches all output so far, not just the latest step; "[Anna] | §7Du" becomes "[Anna] "
        // + prefix + " §r §7Du".
        for (String m : messages) assertTrue(out.toString(UTF_8).contains(m.replace("|", prefix + " §r")), m);
    }

    @Test
    void enableBindsCommandAndListener() {
        // Joining vanishes Dora and the console toggle reveals her again, so an empty vanish set
        // with Ben seeing her needs both the join listener and the command to be bound.
        type("join Dora system.vanish.join", "vanish Dora");
        assertTrue(vanish.isEmpty() && sees("Ben", "Dora"));
        plugin.onDisable();
        told("§4lul", "§4bye");
    }

    @Test
    void playerTogglesSelf() {
        type("Anna: vanish");
        assertFalse(sees("Ben", "Anna"));
        assertTrue(sees("Cem", "Anna"));
        told("[Anna] | §7Du bist nun §aunsichtbar", "[Cem] | §7Der Spieler §eAnna §7ist in den");
        type("Anna: vanish");
        assertTrue(sees("Ben", "Anna"));
        told("[Anna] | §7Du bist nun §asichtbar", "[Cem] | §7Der Spieler §eAnna §7ist aus");
        // Ben lacks system.vanish.see, so he gets no notice at all.
        assertFalse(out.toString(UTF_8).contains("[Ben]"));
    }

    @Test
    void playerTogglesOther() {
        type("Anna: vanish Ben");
        assertFalse(sees("Anna", "Ben"));
        told("[Ben] | §7Du bist nun §aunsichtbar", "[Anna] | §7Der Spieler §eBen §7ist nun §aunsichtbar", "[Cem] | §7Der Spieler §eBen §7wurde in");
        type("Anna: vanish Ben");
        assertTrue(sees("Anna", "Ben"));
        told("[Ben] |§7Du bist nun §asichtbar", "[Anna] | §7Der Spieler §eBen §7ist nun §asichtbar", "[Cem] |§7Der Spieler §eBen §7wurde aus");
    }

    @Test
    void consoleTogglesPlayer() {
        type("vanish Ben");
        assertFalse(sees("Anna", "Ben"));
        told("[Ben] | §7Du bist nun §aunsichtbar!", "| §7Der Spieler §eBen §7ist nun §aunsichtbar");
        type("vanish Ben");
        assertTrue(sees("Anna", "Ben"));
        told("[Cem] |§7Der Spieler §eBen §7wurde aus dem Vanish-Modus §agesetzt.");
    }

    @Test
    void joinPermissionVanishes() {
        type("join Dora system.vanish.join");
        assertFalse(sees("Ben", "Dora"));
        assertTrue(sees("Cem", "Dora"));
        told("[Dora] " + prefix + " §7Du wurdest automatisch", "[Cem] " + prefix + " §7Der Spieler §eDora");
    }

    @Test
    void joinerWithoutSeeMissesVanished() {
        // Vanishing also applies to later joiners: Emil, without the see permission, misses Anna,
        // while Ben stays visible to him.
        type("Anna: vanish", "join Emil", "join Finn system.vanish.see");
        assertFalse(sees("Emil", "Anna"));
        assertTrue(sees("Finn", "Anna") && sees("Emil", "Ben"));
    }

    @Test
    void refusalsAndUsage() {
        // Five refusals: Ben lacks system.vanish, Anna gives two names, the console gives no name,
        // and the unknown Zed is named once by a player and once by the console; none of them may
        // vanish anyone.
        type("Ben: vanish", "Anna: vanish Ben Cem", "vanish", "Anna: vanish Zed", "vanish Zed");
        assertTrue(vanish.isEmpty());
        told("[Ben] " + prefix + " §cDu hast keine Rechte", "[Anna] | §cBenutze: §a/Vanish (<Spieler>)", "| §cBenutze: §a/Vanish <Spieler>",
                "[Anna] | §7Der Spieler §eZed §7ist §cnicht online", "| §7Der Spieler §aZed §7ist §cnicht online");
    }
}
