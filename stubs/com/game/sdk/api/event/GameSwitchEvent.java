// Stand-in for the channel SDK.
package com.game.sdk.api.event;

public class GameSwitchEvent {
}
