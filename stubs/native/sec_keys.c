/* Stand-in for the native sec_keys library: it exports nothing, so that loading it succeeds. */
