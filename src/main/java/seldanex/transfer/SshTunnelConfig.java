/*
 * Declares an empty public class with no fields or methods.
 */
package seldanex.transfer;

public class SshTunnelConfig {
}
