package com.heytap.accessory.bean;

/**
 * Stand-in (HeyTap accessory SDK): the token the accessory framework hands an agent once it has
 * authenticated a peer agent. The app only receives it in onAuthenticationResponse and reads
 * nothing of it.
 */
public class AuthenticationToken {
}
