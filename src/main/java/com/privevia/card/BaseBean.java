/*
 * Empty serializable base type that CardInfo extends, adding no members.
 */
package com.privevia.card;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
