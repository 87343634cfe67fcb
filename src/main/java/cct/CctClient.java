/*
 * Remote backend subclass that adds only a constructor passing both arguments up.
 */
package cct;

import remote.RemoteBackend;

import transport.EncoderHolder;

public class CctClient extends RemoteBackend {
    public CctClient(EncoderHolder encoder, int readTimeout) {
        super(encoder, readTimeout);
    }
}
