package response;

import java.io.Serializable;

/**
 * The data of a password-reset answer; the screen reads only the envelope's message.
 */
public class LoginServerResponse implements Serializable {
}
