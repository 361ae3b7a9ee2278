/*
 * Data record for a relationship request between an initiator and a receiver IppUser, with its
 * Relationship and an ID.
 */
package com.syvovio.ippmodel;

public class EstablishRelationsRequest
{
    public int mId;

    public IppUser initiator;

    public IppUser receiver;

    public Relationship relationship;
}
