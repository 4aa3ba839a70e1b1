/*
 * Declares no fields or methods; it only implements Serializable.
 */
package welratec.trakzee.models

import java.io.Serializable

class PortSpecificationItem : Serializable
