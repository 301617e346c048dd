package com.torsato.glamourgirls.facebook;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stand-in for the Facebook SDK's client: nothing signs in here, so every
 * request throws IOException.
 */
public class Facebook {

	public String request(final String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(final String graphPath, final Bundle parameters,
			final String httpMethod) throws IOException {
		throw new IOException("Not signed in to Facebook");
	}

	public void authorizeCallback(final int requestCode, final int resultCode,
			final Intent data) {
	}
}
