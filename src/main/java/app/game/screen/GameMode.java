/*
 * Seven constants naming the states a game screen can be in.
 */
package app.game.screen;

public enum GameMode {
    MENU,
    TIMER,
    ENDLESS,
    MOVES,
    GAME_OVER,
    MODE_TUTORIAL,
    TUTORIAL;

    GameMode() {
    }
}
