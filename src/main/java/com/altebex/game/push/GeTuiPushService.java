/*
 * Inherits the push SDK's PushService unchanged, overriding nothing.
 */
package com.altebex.game.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
