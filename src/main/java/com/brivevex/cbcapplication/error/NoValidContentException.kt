package com.brivevex.cbcapplication.error

/** A view was handed no content to show. */
class NoValidContentException : IllegalArgumentException("no content to show")
