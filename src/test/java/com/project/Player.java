package com.project;

import android.view.View;

import java.lang.reflect.Field;

/** Plays one of the five views as a player does: taps at that view's own coordinates, frames between. */
final class Player {
    /**
     * Indexes into points, in the constructor's order.
     */
    static final int HOME = 0, PAUSE = 1, SAVE = 2, SOUND = 3, NEXT = 4, TAB = 5, YES = 6, NO = 7;

    final BeachBall game;
    final View view;
    private final int[] menu;
    private final int[] grid;
    private final int[][] points;

    /**
     * menu: the first item's centre and the step to the next; grid: cell (0,0)'s centre and the steps;
     * points: home, pause, save and sound buttons, next level and the save-score tab, and Save Score's Yes and No.
     */
    private Player(BeachBall game, int[] menu, int[] grid, int[]... points) {
        this.game = game;
        this.view = Host.content(game);
        this.menu = menu;
        this.grid = grid;
        this.points = points;
    }

    /** The player for the view that BeachBall picked for its screen's width. */
    static Player of(BeachBall game) {
        // Any width but 320, 480, 800 and 854 gets the 1280 coordinates.
        switch (game.w) {
        case 320:
            // Item i sits at (275, 64 + 28i); cell (c, r) sits at (101 + 39c, 24 + 38r). So cell
            // (2, 1) is at (179, 62).
            return new Player(game, new int[] {275, 64, 28}, new int[] {101, 39, 24, 38},
                    new int[] {18, 30}, new int[] {18, 70}, new int[] {60, 70}, new int[] {60, 30},
                    new int[] {255, 187}, new int[] {45, 228}, new int[] {270, 113}, new int[] {270, 143});
        case 480:
            return new Player(game, new int[] {415, 79, 42}, new int[] {110, 39, 34, 38},
                    new int[] {18, 30}, new int[] {18, 70}, new int[] {60, 70}, new int[] {60, 30},
                    new int[] {398, 237}, new int[] {45, 307}, new int[] {418, 117}, new int[] {418, 167});
        case 800:
            return new Player(game, new int[] {715, 115, 60}, new int[] {199, 64, 32, 62},
                    new int[] {27, 40}, new int[] {27, 95}, new int[] {84, 95}, new int[] {84, 40},
                    new int[] {680, 353}, new int[] {45, 467}, new int[] {750, 130}, new int[] {750, 210});
        case 854:
            // Same as the 800 view except grid x (+24) and the next level, Yes and No buttons
            // (+54).
            return new Player(game, new int[] {715, 115, 60}, new int[] {223, 64, 32, 62},
                    new int[] {27, 40}, new int[] {27, 95}, new int[] {84, 95}, new int[] {84, 40},
                    new int[] {680, 353}, new int[] {45, 467}, new int[] {804, 130}, new int[] {804, 210});
        default:
            return new Player(game, new int[] {1165, 140, 92}, new int[] {340, 100, 47, 100},
                    new int[] {40, 53}, new int[] {40, 128}, new int[] {117, 128}, new int[] {117, 53},
                    new int[] {1030, 575}, new int[] {160, 707}, new int[] {1230, 130}, new int[] {1230, 250});
        }
    }

    void frames(int n) {
        Host.frames(view, n);
    }

    /** A tap, then one frame. */
    void tap(int x, int y) {
        Host.tap(view, x, y);
        // Checks that follow see the frame drawn after the tap.
        frames(1);
    }

    void press(int point) {
        tap(points[point][0], points[point][1]);
    }

    void menu(int item) {
        tap(menu[0], menu[1] + item * menu[2]);
    }

    void cell(int col, int row) {
        tap(grid[0] + col * grid[1], grid[2] + row * grid[3]);
    }

    /** Kisses a cell: a first tap focuses it unless it is focused already. */
    void kiss(int col, int row) {
        // lastfx and lastfy hold the focused cell. A tap on any other cell only focuses it.
        if (get("lastfx") != col || get("lastfy") != row) {
            cell(col, row);
        }
        cell(col, row);
    }

    /** Through the loading bar and the sound question (YES or NO) to the main menu. */
    void toMenu(boolean soundOn) {
        // 20 frames of loading, then the 21st shows the sound question. Yes is bottom-left, No is
        // bottom-right, 13 px above the edge.
        frames(21);
        tap(soundOn ? 30 : game.w - 30, game.h - 13);
        // The middle tap leaves the title for the main menu.
        tap(game.w / 2, game.h / 2);
    }

    /** From the start to a level in play, past its tip. */
    void startGame() {
        toMenu(false);
        menu(0);
        frames(Host.FRAMES);
        // This tap closes the level's tip; complete goes from -1 to 0.
        tap(game.w / 2, game.h / 2);
    }

    /** Lets the fire fly until it is gone, one frame at a time; returns the largest combo seen. */
    int fly() {
        int most = 0;
        // 80 frames. The largest value is kept, since combo may drop again before the end.
        for (int i = 0; i < 2 * Host.FRAMES; i++) {
            frames(1);
            most = Math.max(most, get("combo"));
        }
        return most;
    }

    int state() {
        // The 800 and 854 views name their state field screenState.
        return get(view instanceof IntroView800 || view instanceof IntroView854 ? "screenState" : "state");
    }

    int foods() {
        return get("foods");
    }

    int[][] grid() {
        // Indexed [row][col].
        return (int[][]) field("sumoArr");
    }

    void grid(int[][] cells) {
        for (int row = 0; row < 6; row++) {
            // Copies into the game's own array, since the view keeps that reference; the board is
            // 6 by 6.
            System.arraycopy(cells[row], 0, grid()[row], 0, 6);
        }
    }

    /** A field of the view, or of its game when the view has none of that name. */
    Object field(String name) {
        try {
            return read(view, name);
        } catch (NoSuchFieldException e) {
            try {
                return read(read(view, "objGame"), name);
            } catch (NoSuchFieldException e2) {
                throw new AssertionError(e2);
            }
        }
    }

    int get(String name) {
        Object value = field(name);
        // Booleans read as 1 or 0. Any type other than Integer throws ClassCastException.
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : (Integer) value;
    }

    private static Object read(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField sees only the object's own class, not inherited fields.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        try {
            return f.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
