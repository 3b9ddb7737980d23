/*
 * An empty subclass, so it behaves exactly as RequestManager does.
 */
package com.dratetia.common.network.request;

public class NetworkRequests extends RequestManager {
}
