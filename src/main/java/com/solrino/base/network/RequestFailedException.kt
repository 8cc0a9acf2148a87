package com.solrino.base.network

/**
 * A request that failed without an error of its own to report, e.g. a Call supplier that gave
 * neither a Call nor an exception.
 */
class RequestFailedException(message: String? = "request failed") : Exception(message)
