/*
 * Names each screen the game can be showing.
 */
package com.quarania.shreyak.colorpuzzle.MUtils;

public enum GameScreenState {
    IN_MENU, IN_CHALLENGE_SELECT, IN_GAME, IN_SUCCESS_CHALLENGE, IN_ACHIVEMENTS
}
