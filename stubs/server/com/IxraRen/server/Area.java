// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

/**
 * One part of the stand-in (accounts, rides, cabs, groups, wallet ...). Every public class of this
 * package that implements Area and has a no-argument constructor is found when the server starts
 * and registers its routes and hooks there: a new area is a new file, nothing else changes.
 */
public interface Area {
    void register(StandInServer server);
}
