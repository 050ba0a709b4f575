package net.teltanex.eeatingh.network.models.login.register;

import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;

/**
 * Reply to a registration: a success flag and a message.
 */
public class RegisterResponse extends SimpleResponse {
}
